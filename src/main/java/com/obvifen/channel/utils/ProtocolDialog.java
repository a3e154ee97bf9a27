/*
 * Shows the protocol web page in a dialog that back presses and outside taps cannot close, with
 * back, cancel and agree buttons looked up by resource name in the host package. The constructor
 * inflates the layout and wires the listeners; callers then call loadProtocolUrl,
 * setIProtocolDialogCallback and show, as ComLoginHelper does. The WebViewClient swaps a loading
 * bar for the page while loading, reveals the back button after a followed link, and switches to
 * the backup address when the primary one fails. Agree records acceptance through ComLoginHelper
 * before calling onConfirm; cancel only dismisses and calls onCancel. Neither button acts until a
 * callback is set.
 */
package com.obvifen.channel.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class ProtocolDialog {
	private Dialog protocolDialog;
	private WebView contentWebView;
	private LinearLayout backLayout;
	private ProgressBar loadingBar;
	private IProtocolDialogCallback dialogCallback;
	
	private Activity mActivity;
	private WebViewClient webViewClient = new WebViewClient(){

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// Returning false lets the WebView load the link itself; showing the back layout here
        	// marks that the user has left the first page.
        	Log.d("ProtocolDialog", "shouldOverrideUrlLoading " + url);
        	
        	backLayout.setVisibility(View.VISIBLE);
        	
        	return false;
        }
        
        @Override
        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        	super.onReceivedError(view, request, error);
        	
        	Log.d("ProtocolDialog", "onReceivedError " + error.getDescription());
        	
        	// This overload runs only on API 23 and later. The backup is loaded only for a
        	// main-frame failure while the WebView shows the primary address rebuilt from
        	// ComLoginHelper's current ids; once the backup is showing, view.getUrl() no longer
        	// matches, so a failing backup does not retry.
        	if(request.isForMainFrame() && ComLoginHelper.getInstance().getProtocolUrl(mActivity).equals(view.getUrl())) {
        		loadProtocolUrl(ComLoginHelper.getInstance().getProtocolBackupUrl(mActivity));
        	}
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
        	super.onPageFinished(view, url);
        	
        	// onPageStarted hides the page and shows the bar, and this reverses it, so the page
        	// appears only after loading ends, including after each redirect.
        	loadingBar.setVisibility(View.GONE);
        	contentWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            
            loadingBar.setVisibility(View.VISIBLE);
        	contentWebView.setVisibility(View.GONE);
        }
    };
	
    // 回退按钮点击事件
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps back one page and hides the back button once canGoBack reports no earlier
			// page, returning to the look of the first page.
			if(contentWebView != null && contentWebView.canGoBack()) {
				contentWebView.goBack();
				
				if(!contentWebView.canGoBack()) {
					backLayout.setVisibility(View.GONE);
				}
			}
		}
	};
    
	// 取消按钮点击事件
	private View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Without a callback the click does nothing and the dialog stays open.
			if(dialogCallback != null) {
				dismiss();
				
				dialogCallback.onCancel();
			}
		}
	};
	
	// 同意按钮点击事件
	private View.OnClickListener agreeOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(dialogCallback != null) {
				dismiss();
				
				// Writes false, which ComLoginHelper reads as agreed, so later show calls skip the
				// dialog; the write comes before onConfirm so the callback already sees the stored
				// state.
				ComLoginHelper.getInstance().setIsConfirmProtocol(mActivity, false);
				
				dialogCallback.onConfirm();
			}
		}
	};
	
	/**
	 * Every resource is found by name, so the host app must contain these names; a missing layout
	 * or view makes construction throw, and ComLoginHelper's catch turns that into onConfirm.
	 */
	public ProtocolDialog(Activity activity, boolean isLandScape) {
		mActivity = activity;
		
		protocolDialog = new Dialog(activity);
		
		View contentView = getResApkLayoutView(activity, "qd_common_protocol_dialog");
		LinearLayout protocol_content_ly = contentView.findViewById(getViewId(activity, "obvifen_common_protocol_content_ly"));
		backLayout = contentView.findViewById(getViewId(activity, "obvifen_common_protocol_back_ly"));
		loadingBar = contentView.findViewById(getViewId(activity, "obvifen_common_protocol_content_bar"));
		contentWebView = contentView.findViewById(getViewId(activity, "obvifen_common_protocol_content_web"));
		LinearLayout closeLayout = contentView.findViewById(getViewId(activity, "obvifen_common_protocol_cancel_btn"));
		LinearLayout confirmLayout = contentView.findViewById(getViewId(activity, "obvifen_common_protocol_agree_btn"));
		
		backLayout.setOnClickListener(backOnClickListener);
		closeLayout.setOnClickListener(cancelOnClickListener);
		confirmLayout.setOnClickListener(agreeOnClickListener);
		
		contentWebView.setWebViewClient(webViewClient);
		
		protocolDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Together these keep outside taps and the back key from closing the dialog, leaving
		// cancel and agree as the only ways out.
		protocolDialog.setCanceledOnTouchOutside(false);
		protocolDialog.setCancelable(false);
		protocolDialog.setContentView(contentView);
		protocolDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		protocolDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// In portrait the content area gets a fixed height and the portrait background, and the
		// window attributes are set to full width with y at the display height; landscape keeps
		// the layout's own sizes.
		if(!isLandScape) {
			int contentHeight = getContentPHeight();
			protocol_content_ly.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, contentHeight));
			protocol_content_ly.setBackgroundResource(getDrawableId(activity, "qd_common_protocol_dialog_p_bg"));		
			
			WindowManager.LayoutParams params = protocolDialog.getWindow().getAttributes();
			DisplayMetrics outMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			params.x = 0;// 设置x坐标
			params.y = outMetrics.heightPixels;// 设置y坐标
			params.width = LinearLayout.LayoutParams.MATCH_PARENT;
			params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		}
	}
	
	/**
	 * Exceptions from Dialog.show are printed and swallowed, so a failed show leaves no dialog and
	 * calls no callback.
	 */
	public void show() {
		try {
			if(protocolDialog != null) {
				protocolDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing when the WebView is null; onReceivedError also calls this to switch to the
	 * backup address.
	 */
	public void loadProtocolUrl(String url) {
		if(contentWebView != null) {
			Log.d("ProtocolDialog", "loadProtocolUrl " + url);
			contentWebView.loadUrl(url);
		}
	}
	
	public void setIProtocolDialogCallback(IProtocolDialogCallback callback) {
		dialogCallback = callback;
	}
	
	/**
	 * The isShowing check makes any call after the first a no-op.
	 */
	public void dismiss() {
		try {
			if(protocolDialog != null && protocolDialog.isShowing()) {
				protocolDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * onConfirm comes from the agree button here and from ComLoginHelper when the dialog is
	 * skipped or fails; onCancel comes only from the cancel button.
	 */
	public interface IProtocolDialogCallback {
		void onCancel();
		void onConfirm();
	}
	
	private View getResApkLayoutView(Context context, String layoutName) {
		// Inflating without a parent drops the root's XML layout params, and setContentView on the
		// dialog supplies new ones.
		return LayoutInflater.from(context).inflate(getLayoutId(context, layoutName), null, false);
	}
	
	private int getLayoutId(Context context, String layoutName) {
		// getIdentifier returns 0 when the name is absent from the package.
		return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
	}
	
	private int getViewId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "id", context.getPackageName());
	}
	
	private int getDrawableId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
	}
	
	// 竖屏取宽高
	private int getContentPHeight() {
		// Integer division runs first: a 1920-pixel-high display gives 1920/5 = 384, times 2 =
		// 768, and 1001 gives 200 * 2 = 400; the size comes from the system display metrics rather
		// than the activity's.
		return Resources.getSystem().getDisplayMetrics().heightPixels / 5 * 2;
	}
	
	// 横屏取宽高
	private int getContentLHeight() {
		// Returns the same value as getContentPHeight, two fifths of the display height.
		return Resources.getSystem().getDisplayMetrics().heightPixels / 5 * 2;
	}
	
	private int getContentLWidth() {
		// Also two fifths of the display height, by the same integer steps.
		return Resources.getSystem().getDisplayMetrics().heightPixels / 5 * 2;
	}
}
