/*
 * Holds a process-wide browse-only flag written by the coordinator and the repository.
 */
package com.ixvodor.wewinprinterprofessional.privacy

/**
 * 进程内试用态，仅应用内存有效，进程重启后丢失。
 */
object PrivacyConsentMemory {

    @Volatile
    var browseOnly: Boolean = false
}
