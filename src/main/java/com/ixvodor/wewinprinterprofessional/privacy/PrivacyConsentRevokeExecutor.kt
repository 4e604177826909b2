/*
 * Carries out a privacy consent revocation from the given activity. When logged in it first asks
 * the server to revoke, and only an ok response leads to the local steps; when logged out the
 * local steps run at once. PrivacyRevokePlanner supplies the ordered step list, and each step is
 * mapped here to a local action. A thrown exception while running the steps, or a failed or
 * rejected request, ends in a short failure toast.
 */
package com.ixvodor.wewinprinterprofessional.privacy

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.base.model.binding.AppManager
import com.base.model.binding.viewmodel.BaseViewModel
import com.base.model.entity.JingBaseResponse
import com.base.model.event.LoginOutEvent
import com.base.model.http.utils.HttpCallBack
import com.base.model.http.utils.HttpCallRequest
import com.base.model.room.MakeidDB
import com.base.model.utils.CacheUtils
import com.base.model.utils.FileUtils
import com.ixvodor.wewinprinterprofessional.R
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineStore
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean
import com.ixvodor.wewinprinterprofessional.http.HttpRepository
import org.greenrobot.eventbus.EventBus
import java.io.File

class PrivacyConsentRevokeExecutor(
    private val activity: Activity,
) {
    fun execute() {
        val loggedIn = BaseApplication.isLogin()
        // The account id is resolved up front, before any step runs, so the data-clearing step
        // still knows whose files to remove; 0 means no positive id was found.
        val userId = PrivacyRevokePlanner.resolveAccountId(
            TemplateOfflineStore.get().currentUserId(activity),
            LoginUserBean.load(activity).id,
            TemplateOfflineStore.get().lastLoginUserId(activity),
        )
        if (!loggedIn) {
            runCatching { completeRevocation(userId, loggedIn = false) }
                .onFailure { showRequestFailed() }
            return
        }

        val model = BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance())
        HttpCallRequest.getInstance().callRequest(
            HttpRepository.getInstance().revokePrivacy(),
            object : HttpCallBack<JingBaseResponse<Any>> {
                override fun onStart() = Unit

                override fun onEnd() = Unit

                override fun onSuccess(response: JingBaseResponse<Any>) {
                    // A response that arrives but is not ok is treated like a failed request, and
                    // no local data is touched.
                    if (response.isOk) {
                        runCatching { completeRevocation(userId, loggedIn = true) }
                            .onFailure { showRequestFailed() }
                    } else {
                        showRequestFailed()
                    }
                }

                override fun onFailed() {
                    showRequestFailed()
                }

                override fun onError() {
                    showRequestFailed()
                }
            },
            model,
        )
    }

    private fun showRequestFailed() {
        // Skips the toast once the activity is finishing or destroyed, as a late callback may find
        // it in that state.
        if (!activity.isFinishing && !activity.isDestroyed) {
            Toast.makeText(activity, R.string.toast_request_failed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun completeRevocation(userId: Int, loggedIn: Boolean) {
        // Steps run in the planner's order; if one throws, the later ones are skipped and the
        // caller shows the failure toast.
        PrivacyRevokePlanner.plan(loggedIn).forEach { step ->
            when (step) {
                PrivacyRevokeStep.LOGOUT -> performLogout()
                PrivacyRevokeStep.CLEAR_LOCAL_DATA -> clearLocalData(userId)
                PrivacyRevokeStep.CLEAR_CONSENT -> PrivacyConsentRepository.clearAccepted(activity)
                PrivacyRevokeStep.RETURN_HOME_AND_SHOW_DIALOG -> returnHomeAndShowDialog()
            }
        }
    }

    private fun performLogout() {
        CacheUtils.FLAG_USER_INFO.remove(activity)
        BaseApplication.gSPEditor.remove("token")
        BaseApplication.gSPEditor.commit()
        LoginUserBean.clear(activity)
        EventBus.getDefault().post(LoginOutEvent())
    }

    private fun clearLocalData(userId: Int) {
        TemplateOfflineSyncManager.get().resetSyncState()
        TemplateOfflineStore.get().clearOnPrivacyRevoke(activity, userId)
        // Files stored under account 0 are cleared in every case; an account id of 0 or less
        // clears only those.
        if (userId > 0) {
            deleteExcelFiles(userId)
        }
        deleteExcelFiles(0)
    }

    private fun deleteExcelFiles(userId: Int) {
        val dao = MakeidDB.instance().excelFileDao
        // The user's Excel folder (excel/<userId>, where FileUtils keeps the user's copies). Both
        // sides are canonical, so ".." or symlinks in a stored path can't make a file outside
        // this folder match.
        val rootDir = File(File(activity.filesDir, FileUtils.DIR_Excel), userId.toString()).canonicalFile
        dao.queryAllExcelFileByUserId(userId).forEach { file ->
            if (!TextUtils.isEmpty(file.localPath)) {
                // A failure resolving or deleting one path is swallowed so the remaining files are
                // still tried.
                runCatching {
                    // Only delete files that sit directly in this user's folder
                    val localFile = File(file.localPath).canonicalFile
                    if (localFile.parentFile == rootDir) {
                        localFile.delete()
                    }
                }
            }
        }
        // Database rows for the user are removed even when a file could not be deleted or lay
        // outside the folder.
        dao.deleteAllExcelFile(userId)
    }

    private fun returnHomeAndShowDialog() {
        val intent = Intent(activity, HomeActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP an existing HomeActivity in the task is brought
            // forward and receives this intent instead of a new instance being created.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("extra_reshow_privacy_consent", true)
        }
        activity.startActivity(intent)
        AppManager.getAppManager().finishOtherActivity(HomeActivity::class.java)
    }
}
