/*
 * Checks the server for a newer app version a few seconds after startup and, when the first
 * returned entry has type 1, shows a dialog with its description. Pressing update shows a progress
 * dialog, then downloads and installs the file on a background thread. One shared instance holds
 * the activity, handler, download URL and description between these steps. The public checkUpdate
 * must run first, since later dialogs and result messages use the context and handler it stores.
 */
package com.elrevan.daily.manager;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevan.daily.R;
import com.elrevan.daily.entey.VersionEntryItem;
import com.elrevan.daily.http.HttpClient;
import com.elrevan.daily.http.HttpClientUtils;
import com.elrevan.daily.ui.HomeActivity;
import com.elrevan.daily.util.CheckUtils;
import com.elrevan.daily.util.CommonUtils;

import java.util.ArrayList;

public class PeopleUpdateManager {
	/**
	 * Delay in milliseconds before the version check runs: 5000, that is five seconds.
	 */
	public static final int DELAY_LOAD_TIME = 1000 * 5;
	private String downLoadUrl;
	private String description;
    private static PeopleUpdateManager instance = null;
	private HomeActivity context;
	private Dialog settingDialog;
	private ProgressDialog dialog;
	private Handler mHandler;

	/**
	 * Created on the first call; every later caller gets the same object and its stored fields.
	 */
	public static PeopleUpdateManager getInstance() {
		if (instance == null) {
			instance = new PeopleUpdateManager();
		}
		return instance;
	}

	/**
	 * 版本更新检查
	 */
    public synchronized void checkUpdate(final HomeActivity mContext, final Handler mHander) {
		// When offline, nothing is scheduled and the stored context and handler keep their earlier
		// values.
		if (CommonUtils.isNetworkConnected()) {
			context = mContext;
			mHandler = mHander;
            if (mHander != null) {
                // A null handler stores null and skips the check, since the handler is needed both
                // for this delay and for posting download results.
                mHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
						checkUpdate(mContext);
                    }
                }, DELAY_LOAD_TIME);
            }
		}
	}


	private void checkUpdate(final HomeActivity context) {
		new AsyncTask<Boolean, Boolean, Boolean>() {
			@Override
			protected Boolean doInBackground(Boolean... params) {
                // versionType stays 0 when the list is empty, so no dialog appears. The URL and
                // description written here are read later on the main thread.
                int versionType = 0;
                int versionCode = CommonUtils.getCurrentVersionCode();
                ArrayList<VersionEntryItem> versionList = HttpClientUtils.getVersionList(versionCode);
                if (!CheckUtils.isEmptyList(versionList)) {
					downLoadUrl = versionList.get(0).getDownload_url();
					description = versionList.get(0).getDescription();
					versionType = versionList.get(0).getType();
				}
                return versionType == 1 ? true : false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (result) {
					showUpdateDialog(context);
				}
			}
		}.execute();
	}

	protected void showUpdateDialog(HomeActivity context) {
		settingDialog = new Dialog(context, R.style.dm_alert_dialog);
		settingDialog.getWindow().setContentView(R.layout.update_notify_dialog);

		TextView content = (TextView) settingDialog
				.findViewById(R.id.content);
		Button updateBtn = (Button) settingDialog.findViewById(R.id.update);
		updateBtn.setOnClickListener(mClickListener);
		Button closeBtn = (Button) settingDialog.findViewById(R.id.close);
		closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View arg0) {
				if (settingDialog != null) {
					settingDialog.cancel();
				}
			}
		});

		// Appending "" turns a null description into the text "null" rather than passing null.
		content.setText(description + "");

		if (settingDialog != null) {
			settingDialog.show();
		}
	}

	/**
	 * Update-button handler: closes the prompt, then shows progress and downloads from the URL
	 * stored by the last check.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
		public void onClick(View arg0) {
			if (settingDialog != null) {
				settingDialog.cancel();
			}
			showDownloadDialog();
			downLoadTheFile(downLoadUrl);
		}
	};

	protected void showDownloadDialog() {
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在更新，请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
	}

	protected void downLoadTheFile(final String downLoadUrl) {
		// Only http and https URLs pass isNetworkUrl; otherwise an error toast appears and no
		// download thread starts.
		if (!URLUtil.isNetworkUrl(downLoadUrl)
				|| CheckUtils.isEmptyStr(downLoadUrl)) {
			Toast.makeText(context, "服务器地址错误！", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new Runnable() {
            @Override
			public void run() {
				// Blocks this worker thread until the download ends. The outcome is posted through
				// mHandler so the toast and dialog dismissal run on the handler's thread.
				boolean isFlag = HttpClient.downLoadAndInstall(downLoadUrl,
						context);
				if (!isFlag) {
                    mHandler.post(new Runnable() {
                        @Override
						public void run() {
							Toast.makeText(context, "对不起，下载失败",
									Toast.LENGTH_SHORT).show();
							if (dialog != null) {
								dialog.dismiss();
							}
						}

					});
				} else {
                    mHandler.post(new Runnable() {
                        @Override
						public void run() {
							Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT)
									.show();
							if (dialog != null) {
								dialog.dismiss();
							}
						}

					});
				}
			}
		}).start();
	}
}
