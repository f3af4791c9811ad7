package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Runs the UI steps for TTPActMain. Worker threads send 1 and 2 around their work and 93 on
 * failure.
 */
final class MainHandler extends Handler {

	TTPActMain main;

	MainHandler(TTPActMain main) {
		super();
		this.main = main;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {

		// Cancelable through MainCancelListener, so the user can abort and close the activity.
		case 1: {

			// show pending to user.
			main.progressDialog = ProgressDialog.show(main, null,
					main.loadingMessage, true, true,
					new MainCancelListener(this));

			break;
		}
		// Needs code 1 to have created progressDialog first.
		case 2: {

			// dismiss the pending dialog.
			main.progressDialog.dismiss();

			break;
		}
		// Data is loaded again only when item data or banner data is missing.
		case 10: {

			// load banners unless both are loaded.
			if (main.itemData == null || main.bannerData == null)
				new MainDataLoadThread(main).start();

			break;
		}
		case 20: {

			// start image loading.
			new MainImageLoadThread(main).start();

			break;
		}
		case 11: {

			// show the loaded banners.
			TTPActMain.showItems(main);

			// start image loading.
			main.handler.sendEmptyMessage(20);

			break;
		}
		case 21: {

			// arg1 is the entry index set by MainImageLoadThread.
			ImageView imageView = main.itemImages.get(msg.arg1);
			if (imageView != null)
				imageView.setImageBitmap((Bitmap) msg.obj);

			break;
		}
		case 31: {

			new AlertDialog.Builder(main)
					.setTitle(
							main.cTTPView.getStringId("ttp_title_udpate"))
					.setCancelable(false)
					.setMessage(
							main.cTTPView.getStringId("ttp_msg_update"))
					.setPositiveButton(
							main.cTTPView.getStringId("ttp_btn_update"),
							new MainUpdateListener(this))
					.setNegativeButton(
							main.cTTPView.getStringId("ttp_btn_cancel"),
							new MainRetryListener(this)).show();

			break;
		}

		case 32: {

			// change to next banner set.
			main.selectedIndex++;
			// Wraps to 0 after the last entry. With 3 entries the index runs 0, 1, 2, 0.
			if (main.selectedIndex >= main.bannerData.entries.size())
				main.selectedIndex = 0;

			// The next change is scheduled every 3000 ms only when there is more than one entry,
			// so a single banner is set once.
			main.bannerText
					.setText(main.bannerData.entries.get(main.selectedIndex).title);

			// schedule the next banner.
			if (main.bannerData.entries.size() > 1)
				main.handler.sendEmptyMessageDelayed(32, 3000);

			break;
		}
		// checkedIn lets later requests skip the login thread and go straight to 79.
		case 75: {

			// skip login when it already succeeded.
			if (main.checkedIn) {

				// go on with the pending item.
				main.handler.sendEmptyMessage(79);

				break;
			}

			// register and check jumin user.
			new MainUserLoginThread(main).start();

			break;
		}
		// The item page opens only when both launch type and param value are set.
		case 79: {

			// check named pending.
			if (main.launchType != null && main.paramValue != null) {

				// open item page with param values.
				main.openItemPage(main.launchFrom, main.launchType,
						main.paramValue);
			}

			// check finish option.
			if (!main.finishAfterResult) {

				// Unless finishAfterResult is set, the main views are built and loading (10)
				// starts.
				TTPActMain.initViews(main);
				main.handler.sendEmptyMessage(10);
			}

			break;
		}
		case 80: {

			// fetch user info.
			new MainUserRecvThread(main).start();

			break;
		}
		// Every worker failure ends here, and the activity finishes after the toast.
		case 93: {

			// show error message to user.
			Toast.makeText(main.getApplicationContext(), main.errorMessage,
					Toast.LENGTH_SHORT).show();

			// finish currently active activity.
			main.finish();

			break;
		}

		default:
			break;
		}
	}
}
