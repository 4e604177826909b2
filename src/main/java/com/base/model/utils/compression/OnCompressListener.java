package com.base.model.utils.compression;

import java.io.File;

/**
 * Callbacks for one compression job: start, the compressed result file, or a failure.
 */
public interface OnCompressListener {
  /**
   * 压缩之前
   */
  void onStart();

  /**
   * 压缩成功后调用，返回压缩后的文件
   * @param file  返回压缩后的文件
   */
  void onSuccess(File file);

  /**
   * 当压缩过程出现问题时调用
   */
  void onError(Throwable e);
}
