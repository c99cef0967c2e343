/*
 * Exposes a set of native device helpers as script-callable methods: each public jsmethod_ entry
 * reads its named arguments from the UZModuleContext and hands off to a private helper or a
 * utility class. Results travel back through one shared callback field, mJsCallback. A call stores
 * its context there, and the reply is sent either at once, from a listener on an overlay view, or
 * later from onActivityResult when a launched picker, file chooser or scanner returns. Overlay
 * widgets (rotating picture, prize wheel, scratch card) are kept in fields so a new call can
 * remove the previous view before inserting its replacement. The shake listener and the float
 * window both persist a window name, frame name and script in SharedPreferences, then run that
 * script through the static instance when triggered.
 */
package com.dalvovex.baseservice;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalvovex.baseservice.activity.FileChooseActivity;
import com.dalvovex.baseservice.bean.ExpandData;
import com.dalvovex.baseservice.bean.PackageInfo;
import com.dalvovex.baseservice.bean.PictureData;
import com.dalvovex.baseservice.listener.RotateListener;
import com.dalvovex.baseservice.scan.activity.CaptureActivity;
import com.dalvovex.baseservice.utils.CalendarReminderUtils;
import com.dalvovex.baseservice.utils.CheckPermissionUtil;
import com.dalvovex.baseservice.utils.DeskMapUtil;
import com.dalvovex.baseservice.utils.FileUtils;
import com.dalvovex.baseservice.utils.IntentUtils;
import com.dalvovex.baseservice.utils.JsParamsUtil;
import com.dalvovex.baseservice.utils.SharedPreferencesUtils;
import com.dalvovex.baseservice.utils.ShortcutUtils;
import com.dalvovex.baseservice.utils.Status;
import com.dalvovex.baseservice.utils.ToastUtil;
import com.dalvovex.baseservice.utils.ViewUtils;
import com.dalvovex.baseservice.view.BaseFloatWindowService;
import com.dalvovex.baseservice.view.MyImageView;
import com.dalvovex.baseservice.view.ScratchCardView;
import com.dalvovex.baseservice.view.WheelSurfView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides serving script calls, the module is its own accelerometer listener; it is registered
 * only in sensor() and unregistered by cancelSensor or onClean.
 */
public class BaseTools extends UZModule implements SensorEventListener {

	private static final String TAG = "BaseService";

	/**
	 * Request codes passed to startActivityForResult; onActivityResult matches on them to decide
	 * how to read the returned Intent.
	 */
	private static final int REQUEST_PHOTO_CODE = 101;
	private static final int REQUEST_FILE_CODE = 102;

	/**
	 * Used when sending the user to the overlay-permission screen; onActivityResult has no branch
	 * for it, so granting the permission does not by itself create the float window.
	 */
	private static final int PERMISSION_RESULT_CODE = 1100;

	/**
	 * Time in milliseconds of the last shake that ran the script; it starts at 0, so the first
	 * qualifying shake always passes the interval check in onSensorChanged.
	 */
	private static long lastShakeTime;

	/**
	 * Holds the most recently constructed module; the float-window click handler and the shake
	 * handler reach execScript through it.
	 */
	public static BaseTools baseService;

	/**
	 * The single pending reply target. Each call that assigns it replaces any earlier unanswered
	 * context. One-shot replies pass true and then set it to null, while the wheel and scratch
	 * listeners pass false and keep it so they can report again.
	 */
	private UZModuleContext mJsCallback;

	/**
	 * Minimum gap in milliseconds between two shakes that trigger the script; it is compared
	 * directly against System.currentTimeMillis differences.
	 */
	private long mSensorDuration;
	/**
	 * Created in sensor() before the listener is registered, so onSensorChanged can use it without
	 * a null check.
	 */
	private Vibrator mVibrator;
	private SensorManager mSensorMgr;

	private MyImageView mMyImageView = null;
	private WheelSurfView mWheelSurfView = null;

	private ScratchCardView mScratchCardView = null;

	/**
	 * Every construction overwrites the static baseService, so getInstance returns the latest
	 * module.
	 */
	public BaseTools(UZWebView webView) {
		super(webView);
		baseService = this;
	}

	public static BaseTools getInstance() {
		return baseService;
	}

	/**
	 * Unregisters the shake listener when the module is cleaned; the null check covers modules on
	 * which sensor() was never called.
	 */
	@Override
	protected void onClean() {
		super.onClean();
		if (mSensorMgr != null) {
			mSensorMgr.unregisterListener(this);
		}
	}

	/**
	 * 检测位置
	 * 使用方法: base.locationServices();
	 */
	public void jsmethod_locationServices(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		// The context is stored, but gotoLocServiceSettings only opens the settings screen and
		// never replies to it.
		gotoLocServiceSettings(context());

	}

	/**
	 * 跳转到设置页面
	 * 使用方法: base.openSetting({
	 * setType:'location / network'
	 * });
	 */
	public void jsmethod_openSetting(UZModuleContext moduleContext) {
		gotoSetting(moduleContext);

	}

	/**
	 * 从图库打开图片
	 * 使用方法: base.openPhoto(call(ret));
	 */
	public void jsmethod_openPhoto(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		choosePhoto();
	}

	/**
	 * 打开文件，获取文件的路径
	 * 使用方法: base.openFile(call(ret));
	 */
	public void jsmethod_openFile(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		chooseFile();
	}

	/**
	 * 打开QQ
	 * 使用方法: base.openQQ({number:'',isGroup:false});
	 */
	public void jsmethod_openQQ(UZModuleContext moduleContext) {
		openQQ(moduleContext);
	}

	/**
	 * 长按shortcut图标，显示扩展功能
	 * 使用方法: base.longPressShortcut(call(ret));
	 */
	public void jsmethod_longPressShortcut(UZModuleContext moduleContext) {
		longPressShortcut(moduleContext);
	}

	/**
	 * 删除长按shortcut图标
	 * 使用方法: base.deleteShortcut(call(ret));
	 */
	public void jsmethod_deleteShortcut(UZModuleContext moduleContext) {
		removeShortcut(moduleContext);
	}

	/**
	 * 更新shortcut图标
	 * 使用方法: base.updateShortcut(call(ret));
	 */
	public void jsmethod_updateShortcut(UZModuleContext moduleContext) {
		updateShortcut(moduleContext);
	}

	/**
	 * 打开微信
	 * 使用方法: base.openWX(call(ret));
	 */
	public void jsmethod_openWX(UZModuleContext moduleContext) {
		openWX(moduleContext);
	}

	/**
	 * 分享（类型：qq/wx/wb）
	 * 使用方法: base.share({
	 * shareType:'',
	 * shareExtra:''
	 * });
	 */
	public void jsmethod_share(UZModuleContext moduleContext) {
		share(moduleContext);
	}

	/**
	 * 创建快捷方式到桌面
	 * 使用方法: base.createQuick({pkgName:'',title:'',normalImg:'',class:'',id:''});
	 */
	public void jsmethod_createQuick(UZModuleContext moduleContext) {
		String pkgName = moduleContext.optString("pkgName");
		String title = moduleContext.optString("title");
		String normalImg = moduleContext.optString("normalImg");
		String clsname = moduleContext.optString("class");
		String id = moduleContext.optString("id");

		// Missing arguments arrive as empty strings from optString and are passed through
		// unchanged.
		DeskMapUtil.addShortCut(context(), pkgName, title, normalImg, clsname, id);
	}

	/**
	 * 获得视频的时长
	 * 使用方法: base.videoDuration({videoPath:''});
	 */
	public void jsmethod_videoDuration(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String videoPath = moduleContext.optString("videoPath");
		getLocalVideoDuration(videoPath);
	}

	/**
	 * 通过浏览器打开网页
	 * 使用方法: base.openWeb({url:''});
	 */
	public void jsmethod_openWeb(UZModuleContext moduleContext) {
		// The URL is parsed as given with no scheme check; whichever app handles ACTION_VIEW for
		// that Uri opens it.
		mJsCallback = moduleContext;
		String url = moduleContext.optString("url");
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * 打开拨号界面
	 * 使用方法: base.openTelPhone({phoneNumber:''});
	 */
	public void jsmethod_openTelPhone(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		// Without CALL_PHONE this call only asks for the permission and does not dial; the script
		// must call again after the user grants it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& activity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			activity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 11);
		} else {
			String phoneNumber = moduleContext.optString("phoneNumber");
			Intent intent = new Intent(Intent.ACTION_CALL);
			// The number is appended to "tel:" unchanged, so "123" becomes "tel:123"; ACTION_CALL
			// dials directly instead of showing the dialer.
			intent.setData(Uri.parse("tel:" + phoneNumber));
			startActivity(intent);
		}
	}

	/**
	 * 打开应用
	 * 使用方法: base.openPkg({pkgName:''});
	 */
	public void jsmethod_openPkg(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		openPkg(moduleContext);
	}

	/**
	 * 获取所有应用
	 * 使用方法: base.openAllPkg({});
	 */
	public void jsmethod_openAllPkg(UZModuleContext moduleContext) {

		openAllPkg(moduleContext);
	}

	/**
	 * 设置屏幕亮度
	 * 使用方法: base.setScreenBrightness({number:''});
	 */
	public void jsmethod_setScreenBrightness(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		// A missing "number" reads as 0 and therefore sets the darkest brightness.
		int number = moduleContext.optInt("number");

		WindowManager.LayoutParams lp = activity().getWindow().getAttributes();
		// Converts a 0–100 percentage into the 0.0–1.0 window brightness range; for example 50 *
		// 1.0f / 100 = 0.5f. Multiplying by 1.0f first avoids integer division, which would turn
		// 50 / 100 into 0.
		lp.screenBrightness = number * 1.0f / 100;
		super.activity().getWindow().setAttributes(lp);
	}

	/**
	 * 存储卡读写权限
	 * 使用方法: base.externalStoragePermission({permission:''});
	 */
	public void jsmethod_externalStoragePermission(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		externalStoragePermission(moduleContext);
	}

	/**
	 * 定时震动
	 * 使用方法: base.vibrate({milliseconds:''});
	 */
	public void jsmethod_vibrate(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		vibrate(moduleContext);
	}

	/**
	 * 关闭震动
	 * 使用方法: base.cancelVibrate({});
	 */
	public void jsmethod_cancelVibrate(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		JsParamsUtil.cancelVibrate(activity());
	}

	/**
	 * 返回桌面
	 * 使用方法: base.backToDesktop({});
	 */
	public void jsmethod_backToDesktop(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		// FLAG_ACTIVITY_NEW_TASK together with CATEGORY_HOME brings up the home screen and leaves
		// the app in the background.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	/**
	 * 在日历中添加提醒事件
	 * 使用方法: base.setCalendar({
	 * title:'title',
	 * description:'description',
	 * duration:'3000',
	 * previousMinutes:'30', //提前提醒的时间，分钟
	 * userid:'userid', //事件唯一标识
	 * location:'location'
	 * });
	 */
	public void jsmethod_setCalendar(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		setCalendar(moduleContext);
	}

	/**
	 * 删除日历提醒事件
	 * 使用方法: base.deleteCalendar({
	 * userid:'uid'
	 * });
	 */
	public void jsmethod_deleteCalendar(UZModuleContext moduleContext) {
		deleteCalendar(moduleContext);
	}

	/**
	 * 创建悬浮窗口
	 * 使用方法: base.initFloatWindow({
	 * showClose:true,//是否显示关闭按钮
	 * floatStr:'',//显示的文本
	 * floatImg:'',//图片
	 * closeWidth:15,
	 * closeHeight:15,
	 * imgWidth:30,
	 * imgHeight:30
	 * });
	 */
	public void jsmethod_initFloatWindow(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		setFloatWindow(moduleContext);
	}

	/**
	 * 删除悬浮窗口
	 * 使用方法: base.closeFloatWindow({});
	 */
	public void jsmethod_closeFloatWindow(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		// Closes the float window whatever its current state; it does not reply to the stored
		// context.
		BaseFloatWindowService.stopService(context());
	}

	/**
	 * 旋转图片
	 * 使用方法: base.rotatePicture({
	 * positiveImg:'',//正面图片
	 * negativeImg:'', //反面图片
	 * rotateType:'', //旋转类型 alpha rotation translation scale
	 * x:'',
	 * y:'',
	 * w:'',
	 * h:''
	 * });
	 */
	public void jsmethod_rotatePicture(UZModuleContext moduleContext) {
		setRotatePicture(moduleContext);
	}

	/**
	 * 删除已添加的图片
	 * 使用方法: base.removePicture({});
	 */
	public void jsmethod_removePicture(UZModuleContext moduleContext) {
		// Removes the view from the window but leaves the field set; setRotatePicture checks the
		// same field before it inserts a new view.
		if (mMyImageView != null) {
			removeViewFromCurWindow(mMyImageView);
		}
	}

	/**
	 * 取消sensor监听
	 * 使用方法: base.cancelSensor({});
	 */
	public void jsmethod_cancelSensor(UZModuleContext moduleContext) {
		// mSensorMgr stays null until sensor() has run, so calling this first does nothing.
		if (mSensorMgr != null) {
			mSensorMgr.unregisterListener(this);
		}
	}

	/**
	 * 监听手机摇动
	 * 使用方法: base.sensor({duration：60，
	 * winName:'',
	 * frameName:'',
	 * initScript:''});
	 */
	public void jsmethod_sensor(UZModuleContext moduleContext) {
		sensor(moduleContext);
	}

	/**
	 * 扫一扫
	 * 使用方法: base.scan({openFlashLamp:'',//打开闪光灯
	 * openAlbum：''//打开相册});
	 */
	public void jsmethod_scan(UZModuleContext moduleContext) {
		scan(moduleContext);
	}

	/**
	 * 显示大转盘
	 * 使用方法: base.createTurntableLottery({imgRes:'',//显示图片
	 * x:'',
	 * y:'',
	 * w:'',
	 * h:'',
	 * minTimes:'',//最小的旋转次数
	 * typeNum:'',//奖品数量
	 * textSize：'',//字体大小
	 * textColor：'',//文本颜色
	 * colors:'',//颜色值
	 * des:'',//文本数组，以逗号分割
	 * icons:''//奖品图标 以逗号分割
	 * });
	 */
	public void jsmethod_createTurntableLottery(UZModuleContext moduleContext) {
		turntableLottery(moduleContext);
	}

	/**
	 * 活动大转盘
	 * 使用方法: base.startTurntableLottery({
	 * title:'',//提示内容，为空时直接旋转
	 * position:''//停止的位置
	 * });
	 */
	public void jsmethod_startTurntableLottery(UZModuleContext moduleContext) {
		startTurntableLottery(moduleContext);
	}

	/**
	 * 删除大转盘
	 * 使用方法: base.moveTurntableLottery({});
	 */
	public void jsmethod_moveTurntableLottery(UZModuleContext moduleContext) {
		if (mWheelSurfView != null) {
			removeViewFromCurWindow(mWheelSurfView);
		}
	}

	/**
	 * 创建刮刮卡
	 * 使用方法: base.scratch({
	 * x:'',
	 * y:'',
	 * w:'',
	 * h:'',
	 * duration:'',//定时消失
	 * positiveImg:'',//正面图片
	 * negativeImg:'',//反面图片
	 * });
	 */
	public void jsmethod_scratch(UZModuleContext moduleContext) {
		scratch(moduleContext);
	}

	/**
	 * 删除刮刮卡
	 * 使用方法: base.moveScratch({});
	 */
	public void jsmethod_moveScratch(UZModuleContext moduleContext) {
		if (mScratchCardView != null) {
			removeViewFromCurWindow(mScratchCardView);
		}
	}

	/**
	 * Replaces any existing scratch card with a new one at the given margins. It then reports each
	 * scratch event back through the stored context without clearing it, so repeated events reach
	 * the same script callback.
	 */
	private void scratch(UZModuleContext ctx) {
		mJsCallback = ctx;
		String positiveImg = ctx.optString("positiveImg");
		String negativeImg = ctx.optString("negativeImg");
		int duration = ctx.optInt("duration");

		int x = ctx.optInt("x");
		int y = ctx.optInt("y");
		int w = ctx.optInt("w");
		int h = ctx.optInt("h");

		// A width or height of 0, including a missing argument, becomes MATCH_PARENT (-1), so the
		// card fills that dimension of the current window.
		if (w == 0) {
			w = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		if (h == 0) {
			h = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		// Only one scratch card exists at a time; the old view is removed before the field is
		// reassigned, otherwise it would stay on screen with no reference left to remove it later.
		if (mScratchCardView != null) {
			removeViewFromCurWindow(mScratchCardView);
		}

		mScratchCardView = new ScratchCardView(context(), positiveImg, negativeImg, duration);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.leftMargin = x;
		params.topMargin = y;
		insertViewToCurWindow(mScratchCardView, params);

		mScratchCardView.setOnScratchedListener(new ScratchCardView.OnScratchedListener() {
			@Override
			public void onScratched(int duration) {
				// Passes false and keeps mJsCallback, so each later scratch event can still reply.
				if (mJsCallback != null) {
					try {
						JSONObject retObj = new JSONObject();
						retObj.put("duration", duration);
						mJsCallback.success(retObj, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 活动大转盘
	 *
	 * @param moduleContext
	 */
	private void startTurntableLottery(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		// Does nothing when createTurntableLottery has not been called, since there is no wheel to
		// spin.
		if (mWheelSurfView == null) {
			return;
		}
		String tipTitle = moduleContext.optString("title");
		final int position = moduleContext.optInt("position");

		if (TextUtils.isEmpty(tipTitle)) {
			// The script's position is increased by one before it reaches the wheel; for example
			// position 2 is passed as startRotate(3).
			mWheelSurfView.startRotate(position + 1);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context());
			builder.setTitle("温馨提示");
			builder.setMessage(tipTitle);
			// With a non-empty title the spin waits for confirmation; the negative button only
			// closes the dialog, so no spin and no reply happen.
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mWheelSurfView.startRotate(position + 1);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.show();
		}
	}

	/**
	 * 创建大转盘
	 *
	 * @param ctx
	 */
	private void turntableLottery(UZModuleContext ctx) {
		mJsCallback = ctx;
		String imgSrc = ctx.optString("imgRes");

		int x = ctx.optInt("x");
		int y = ctx.optInt("y");
		int w = ctx.optInt("w");
		int h = ctx.optInt("h");

		if (w == 0) {
			w = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		if (h == 0) {
			h = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		// Removes any earlier wheel so that at most one stays on screen and moveTurntableLottery
		// can always find it through the field.
		if (mWheelSurfView != null) {
			removeViewFromCurWindow(mWheelSurfView);
		}
		mWheelSurfView = new WheelSurfView(context(), imgSrc);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.leftMargin = x;
		params.topMargin = y;
		insertViewToCurWindow(mWheelSurfView, params);

		createWheelSurfView(ctx);
	}

	/**
	 * Turns the comma-separated string arguments into arrays for the wheel builder: colours,
	 * descriptions and icon bitmaps (icons rotated by WheelSurfView.rotateBitmaps before use).
	 */
	private void createWheelSurfView(UZModuleContext ctx) {
		int minTime = ctx.optInt("minTimes");
		int typeNum = ctx.optInt("typeNum");
		int textSize = ctx.optInt("textSize");
		String textColor = ctx.optString("textColor");

		String colorsStr = ctx.optString("colors");
		String[] colorsStrs = colorsStr.split(",");
		// The colour array always has typeNum slots. Extra colour strings are ignored and missing
		// ones leave slots at 0; for example "#FF0000,#00FF00" with typeNum 3 fills two slots and
		// leaves colors[2] as 0.
		int[] colors = new int[typeNum];
		for (int i = 0; i < colorsStrs.length && i < typeNum; i++) {
			colors[i] = Color.parseColor(colorsStrs[i]);
		}

		String desStr = ctx.optString("des");
		String[] des = desStr.split(",");

		String iconsStr = ctx.optString("icons");
		String[] icons = iconsStr.split(",");

		List<Bitmap> bits = new ArrayList<>();
		// Each icon name is turned into a Bitmap by JsParamsUtil.getBitmap in the order given, so
		// icon i lines up with description i.
		for (int i = 0; i < icons.length; i++) {
			bits.add(JsParamsUtil.getBitmap(icons[i]));
		}
		List<Bitmap> bitmaps = WheelSurfView.rotateBitmaps(bits);
		WheelSurfView.Builder builder = new WheelSurfView.Builder()
				.setmColors(colors)
				.setmDeses(des)
				.setmIcons(bitmaps)
				.setmType(1)
				.setmTypeNum(typeNum)
				.setmMinTimes(minTime)
				.setmTextSize(textSize)
				.setmTextColor(Color.parseColor(textColor))
				.build();

		mWheelSurfView.setConfig(builder);
		mWheelSurfView.setRotateListener(new RotateListener() {
			@Override
			public void rotateBefore(ImageView go) {
			}

			@Override
			public void rotating(ValueAnimator anim) {
			}

			@Override
			public void rotateEnd(int position, String des) {
				// Reports the stopping position and its description with false and keeps the
				// context, so every later spin replies to the same callback.
				if (mJsCallback != null) {
					try {
						JSONObject retObj = new JSONObject();
						retObj.put("position", position);
						retObj.put("des", des);
						mJsCallback.success(retObj, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 启动二维码
	 **/
	private void scan(UZModuleContext moduleContext) {
		startQrCode(moduleContext);
	}

	/**
	 * 检查相机和存储权限后打开扫码页面
	 *
	 * @param moduleContext
	 */
	private void startQrCode(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		if (ActivityCompat.checkSelfPermission(context(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity(), new String[]{Manifest.permission.CAMERA}, 11003);
		} else if (ActivityCompat.checkSelfPermission(context(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11004);
		} else {
			Intent intent = new Intent(context(), CaptureActivity.class);
			// Both flags default to false when absent and are forwarded to CaptureActivity as
			// extras under the same names.
			intent.putExtra("openFlashLamp", moduleContext.optBoolean("openFlashLamp"));
			intent.putExtra("openAlbum", moduleContext.optBoolean("openAlbum"));
			startActivityForResult(intent, 11002);
		}

	}

	/**
	 * Launches the package's launcher activity if the package manager returns one; an unknown
	 * package yields a null intent, so nothing starts and no reply is sent.
	 */
	private void openPkg(UZModuleContext moduleContext) {
		String pkgName = moduleContext.optString("pkgName");

		try {
			Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(pkgName);
			if (intent != null) {
				getContext().startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openAllPkg(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		// Runs the package query on a new thread, and the reply is sent from that thread as well.
		new Thread(new Runnable() {
			public void run() {
				Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
				mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				// Only activities that answer MAIN/LAUNCHER are listed, so a package with several
				// launcher activities shows up once per activity.
				List<ResolveInfo> pkgAppsList = getContext().getPackageManager().queryIntentActivities(mainIntent, 0);

				List<PackageInfo> customInfo = new ArrayList<>();
				for (int i = 0; i < pkgAppsList.size(); i++) {
					ResolveInfo reInfo = pkgAppsList.get(i);

					PackageInfo info = new PackageInfo();
					String pkgName = reInfo.activityInfo.packageName;
					String cls = reInfo.activityInfo.name;
					CharSequence appName = reInfo.activityInfo.loadLabel(getContext().getPackageManager());

					info.packageName = pkgName;
					info.appName = appName;
					info.cls = cls;
					customInfo.add(info);
				}

				if (mJsCallback != null) {
					try {
						JSONObject retObj = new JSONObject();
						Gson gson = new Gson();
						// Both lists are serialized with Gson into JSON strings and stored as
						// string values, so the script receives text to parse. pkgInfo is the raw
						// ResolveInfo list and customInfo the reduced name/label/class list.
						String resultData = gson.toJson(pkgAppsList);
						String customInfoData = gson.toJson(customInfo);
						retObj.put("customInfo", customInfoData);
						retObj.put("pkgInfo", resultData);
						mJsCallback.success(retObj, true);
						mJsCallback = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	private void externalStoragePermission(UZModuleContext moduleContext) {
		String permission = moduleContext.optString("permission");
		// Checks whatever permission name the script passes, not only storage; an empty name is
		// passed on unchanged.
		int permissionInt = context().checkCallingOrSelfPermission(permission);

		// Relies on the jsmethod wrapper having just stored the context; the reply is a single
		// haspermission boolean.
		if (mJsCallback != null) {
			try {
				JSONObject retObj = new JSONObject();
				retObj.put("haspermission", permissionInt == PackageManager.PERMISSION_GRANTED);
				mJsCallback.success(retObj, true);
				mJsCallback = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void vibrate(UZModuleContext moduleContext) {
		long milliseconds = moduleContext.optLong("milliseconds");
		boolean boolRepeat = moduleContext.optBoolean("isRepeat");

		boolean isLongVibrate = moduleContext.optBoolean("isLongVibrate");

		// A plain vibration uses "milliseconds"; the long mode instead parses "pattern", for
		// example "0,500,200,500", into a long array and may repeat it according to isRepeat.
		if (!isLongVibrate) {
			JsParamsUtil.vibrate(activity(), milliseconds);
		} else {
			String patternStr = moduleContext.optString("pattern");
			long[] pattern = JsParamsUtil.StringToLong(patternStr.split(","));
			JsParamsUtil.vibrate(activity(), pattern, boolRepeat);
		}
	}

	private void setCalendar(UZModuleContext moduleContext) {
		// With no calendar permission nothing is added and no reply is sent; the pending context
		// stays stored.
		if (CheckPermissionUtil.checkCalendarPermission(activity())) {
			String title = moduleContext.optString("title");
			String description = moduleContext.optString("description");
			// The event always starts five minutes after the call: 5 * 60 * 1000 = 300000 ms added
			// to the current time.
			long startTime = System.currentTimeMillis() + 5 * 60 * 1000;
			long duration = moduleContext.optLong("duration");
			int previousMinutes = moduleContext.optInt("previousMinutes");
			String userId = moduleContext.optString("userid");
			String location = moduleContext.optString("location");

			// userid is passed along as the event's key; deleteCalendar later looks the event up
			// with the same value.
			boolean isCalendar = CalendarReminderUtils.addCalendarEventV2(context(), title, description, startTime, duration, previousMinutes, userId, location);
			if (mJsCallback != null) {
				try {
					JSONObject retObj = new JSONObject();
					retObj.put("isCalendar", isCalendar);
					mJsCallback.success(retObj, true);
					mJsCallback = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void deleteCalendar(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		if (CheckPermissionUtil.checkCalendarPermission(activity())) {
			String userId = moduleContext.optString("userid");
			// Deletion is keyed only by userid, matching the value given to setCalendar.
			boolean isDelete = CalendarReminderUtils.deleteCalendarEventId(context(), userId);
			if (mJsCallback != null) {
				try {
					JSONObject retObj = new JSONObject();
					retObj.put("deleteCalendar", isDelete);
					mJsCallback.success(retObj, true);
					mJsCallback = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Places a new image view at the given margins and picks an animation from the parsed picture
	 * data. A single entry selects one effect by its rotateType, and any other count is handed to
	 * setImageCombination.
	 */
	private void setRotatePicture(UZModuleContext moduleContext) {
		String positiveImg = moduleContext.optString("positiveImg");
		String negativeImg = moduleContext.optString("negativeImg");

		int x = moduleContext.optInt("x");
		int y = moduleContext.optInt("y");
		int w = moduleContext.optInt("w");
		int h = moduleContext.optInt("h");

		if (w == 0) {
			w = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		if (h == 0) {
			h = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		if (mMyImageView != null) {
			removeViewFromCurWindow(mMyImageView);
		}

		mMyImageView = new MyImageView(context());

		// A zero-length translate that starts one view width to the right (RELATIVE_TO_SELF 1) and
		// ends at the view's own position (0).
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		ta.setDuration(0);
		mMyImageView.setAnimation(ta);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.leftMargin = x;
		params.topMargin = y;
		insertViewToCurWindow(mMyImageView, params);

		ArrayList<PictureData> data = JsParamsUtil.getInstance().pictureType(moduleContext);
		// An empty list also takes the else branch and reaches setImageCombination.
		if (data.size() == 1) {
			String type = data.get(0).rotateType;
			// "alpha" must match exactly, while the other types only need the prefix, so
			// "rotationY" still selects rotation. A type matching none of the branches leaves the
			// view with no image set.
			if (type.equals("alpha")) {
				mMyImageView.setImageAlpha(positiveImg, data.get(0));
			} else if (type.startsWith("rotation")) {
				// pictureNum 2 flips between the positive and negative images; any other count
				// rotates the positive image alone.
				if (data.get(0).pictureNum == 2) {
					mMyImageView.setTwoImageRotation(positiveImg, negativeImg, data.get(0));
				} else {
					mMyImageView.setOneImageRotation(positiveImg, data.get(0));
				}
			} else if (type.startsWith("translation")) {
				mMyImageView.setImageTranslation(positiveImg, data.get(0));
			} else if (type.startsWith("scale")) {
				mMyImageView.setImageScale(positiveImg, data.get(0));
			}
		} else {
			mMyImageView.setImageCombination(positiveImg, data);
		}
	}

	/**
	 * 创建浮动窗口
	 *
	 * @param ctx
	 */
	private void setFloatWindow(UZModuleContext ctx) {
		if (!CheckPermissionUtil.checkFloatPermission(activity())) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
			intent.setData(Uri.parse("package:" + context().getPackageName()));
			startActivityForResult(intent, PERMISSION_RESULT_CODE);
			return;
		}

		// While a float window is already showing, later calls change nothing, including the
		// stored script names.
		if (Status.mIsShowFloatWindow) {
			return;
		}

		boolean isShowClose = ctx.optBoolean("showClose");

		//浮动窗口文字
		String floatStr = ctx.optString("floatStr");

		//浮动窗口图片
		String floatImg = ctx.optString("floatImg");

		//浮动窗口视频地址
		String videoPath = ctx.optString("videoPath");

		int imgWidth = ctx.optInt("imgWidth");
		int imgHeight = ctx.optInt("imgHeight");

		int closeWidth = ctx.optInt("closeWidth");
		int closeHeight = ctx.optInt("closeHeight");

		String winName = ctx.optString("winName");
		String frameName = ctx.optString("frameName");
		String initScript = ctx.optString("initScript");

		// Stored in SharedPreferences so the click handler reads the names when it fires rather
		// than capturing them now; a later sensor() call overwrites the same keys, and a click
		// then runs the newer script.
		SharedPreferencesUtils.setWinName(winName, context());
		SharedPreferencesUtils.setFrameName(frameName, context());
		SharedPreferencesUtils.setInitScriptFunction(initScript, context());

		View view = LayoutInflater.from(mContext).inflate(R.layout.base_float_view, null);
		LinearLayout baseFloatLl = view.findViewById(R.id.base_float_ll);
		VideoView baseFloatVideo = view.findViewById(R.id.base_float_video);
		ImageView baseFloatImg = view.findViewById(R.id.base_float_img);
		TextView baseFloatName = view.findViewById(R.id.base_float_name);
		ImageView baseFloatClose = view.findViewById(R.id.base_float_close);
		// The sizes are in dp and converted to pixels; a missing size reads as 0 and gives a
		// zero-pixel image or close button.
		ViewUtils.setViewWH(baseFloatImg, UZUtility.dipToPix(imgWidth), UZUtility.dipToPix(imgHeight));
		ViewUtils.setViewWH(baseFloatClose, UZUtility.dipToPix(closeWidth), UZUtility.dipToPix(closeHeight));

		if (!TextUtils.isEmpty(floatImg)) {
			if (floatImg.startsWith("http")) {
				if (floatImg.contains("gif")) {
					Glide.with(context()).asGif().load(floatImg).into(baseFloatImg);
				} else {
					Glide.with(context()).load(floatImg).into(baseFloatImg);
				}
			} else if (floatImg.startsWith("widget")) {
				baseFloatImg.setImageBitmap(JsParamsUtil.getBitmap(floatImg));
			}
		}

		// The video view is made visible only when a path is given.
		if (!TextUtils.isEmpty(videoPath)) {
			baseFloatVideo.setVisibility(View.VISIBLE);
			playVideo(baseFloatVideo, videoPath);
		}

		if (!TextUtils.isEmpty(floatStr)) {
			baseFloatName.setText(floatStr);
			baseFloatName.setVisibility(View.VISIBLE);
		} else {
			baseFloatName.setVisibility(View.GONE);
		}

		if (isShowClose) {
			baseFloatClose.setVisibility(View.VISIBLE);
		} else {
			baseFloatClose.setVisibility(View.GONE);
		}

		baseFloatLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "baseFloatLl");
				// Runs the stored script in the stored window and frame through the static
				// instance, the same call the shake handler makes.
				getInstance().execScript(SharedPreferencesUtils.getWinName(context()),
						SharedPreferencesUtils.getFrameName(context()),
						SharedPreferencesUtils.getInitScriptFunction(context()));
			}
		});

		baseFloatClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "baseFloatClose");
				BaseFloatWindowService.stopService(context());
			}
		});

		// baseFloatLl is passed along with the root view to the float service.
		BaseFloatWindowService.startFloatService(context(), view, baseFloatLl);
	}

	/**
	 * Stores the script target and throttle interval, then registers for accelerometer updates at
	 * the normal rate. Each call re-registers the same listener, and cancelSensor or onClean
	 * removes it.
	 */
	private void sensor(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		String winName = moduleContext.optString("winName");
		String frameName = moduleContext.optString("frameName");
		String initScript = moduleContext.optString("initScript");

		SharedPreferencesUtils.setWinName(winName, context());
		SharedPreferencesUtils.setFrameName(frameName, context());
		SharedPreferencesUtils.setInitScriptFunction(initScript, context());

		// Read as milliseconds; a missing duration reads as 0, which lets every qualifying reading
		// fire after even 1 ms.
		mSensorDuration = moduleContext.optLong("duration");

		mSensorMgr = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
		mVibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);

		mSensorMgr.registerListener(this, mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * Plays a file below external storage in a loop, restarting it from the completion listener
	 * each time it ends.
	 */
	private void playVideo(final VideoView vv, String videoPath) {
		// The script path is joined to the storage root by plain string concatenation with no
		// separator added, so "/Movies/a.mp4" maps to the root followed by "/Movies/a.mp4";
		// without a leading slash the two names run together.
		File videoFile = new File(Environment.getExternalStorageDirectory() + videoPath);
		MediaController mediaController = new MediaController(mContext);
		if (videoFile.exists()) {
			vv.setVideoPath(videoFile.getAbsolutePath());
			vv.setMediaController(mediaController);
			vv.requestFocus();

			try {
				vv.start();
			} catch (Exception e) {
				e.printStackTrace();
			}

			vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					vv.start();
				}
			});
		} else {
			// A missing file only shows a toast; the video view stays visible but empty.
			ToastUtil.showToast(mContext, "要播放的视频文件不存在");
		}

	}

	/**
	 * 跳转到系统设置
	 *
	 * @param moduleContext
	 */
	public void gotoSetting(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String setType = moduleContext.optString("setType");
		// IntentUtils maps setType (for example 'location' or 'network', per the usage comment) to
		// a settings intent; the stored context never gets a reply.
		startActivity(IntentUtils.getIntent(setType));
	}

	private void choosePhoto() {
		Intent openAlbumIntent = new Intent(
				Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(openAlbumIntent, REQUEST_PHOTO_CODE);
	}

	private void chooseFile() {
		Intent intent = new Intent(context(), FileChooseActivity.class);
		// FileChooseActivity is expected to return its result as the "file_result" extra, which
		// onActivityResult parses as JSON.
		startActivityForResult(intent, REQUEST_FILE_CODE);
	}

	private void openQQ(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String number = moduleContext.optString("number");
		boolean isGroup = moduleContext.optBoolean("isGroup");

		try {
			String url;
			// The number is placed in the uin parameter, with chat_type group for groups and wpa
			// otherwise; for example number 123, isGroup false gives "...chat_type=wpa&uin=123".
			if (isGroup) {
				url = "mqqwpa://im/chat?chat_type=group&uin=" + number;
			} else {
				url = "mqqwpa://im/chat?chat_type=wpa&uin=" + number;
			}
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(context(), "请检查是否安装QQ");
		}
	}

	/**
	 * Adds one launcher shortcut per button parsed from the arguments and publishes them together
	 * with build() after the loop. A button with a class name opens that class, and one without
	 * uses the intent from IntentUtils.
	 */
	private void longPressShortcut(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;

		ArrayList<ExpandData> btnList = JsParamsUtil.getInstance().btns(moduleContext);

		ShortcutUtils shortcutUtils = ShortcutUtils.getInstance();

		for (int i = 0; i < btnList.size(); i++) {
			if (!TextUtils.isEmpty(btnList.get(i).getCls())) {
				String cls = btnList.get(i).getCls();
				// A class name that cannot be loaded skips only that button; the loop continues
				// and the remaining shortcuts are still built.
				try {
					Class<?> clazz = Class.forName(cls);
					// The title is passed for both label arguments, and the button's intent string
					// is passed alongside the launch target.
					shortcutUtils.addShortcut(context(), clazz, new Bundle(), btnList.get(i).getIntent(),
							btnList.get(i).getTitle(), btnList.get(i).getTitle(),
							btnList.get(i).getNormalImg());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				Intent intent = IntentUtils.getIntent(btnList.get(i).getIntent());

				shortcutUtils.addShortcut(context(), intent, btnList.get(i).getIntent(),
						btnList.get(i).getTitle(), btnList.get(i).getTitle(),
						btnList.get(i).getNormalImg());
			}
		}
		shortcutUtils.build();
	}

	private void updateShortcut(UZModuleContext moduleContext) {
		String btnName = moduleContext.optString("title");
		String normalImg = moduleContext.optString("normalImg");
		String cls = moduleContext.optString("class");
		String intentStr = moduleContext.optString("intent");

		Intent intent;
		try {
			// a class opens as longPressShortcut's class buttons do
			intent = TextUtils.isEmpty(cls) ? IntentUtils.getIntent(intentStr) : new Intent(context(), Class.forName(cls))
					.putExtra("shortcutArgument", new Bundle()).setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// Returns without touching the shortcut when the class cannot be loaded.
			return;
		}

		ShortcutUtils.getInstance().updateShortcut(context(), intent, intentStr, btnName, btnName, normalImg);
	}

	private void removeShortcut(UZModuleContext moduleContext) {
		String intent = moduleContext.optString("intent");
		// Shortcuts are looked up by the same intent string given when they were added or updated.
		ShortcutUtils.getInstance().removeShortcut(context(), intent);
	}

	private void openWX(UZModuleContext moduleContext) {
		//调用微信
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// Targets one fixed package and launcher activity; if starting it throws, a toast is shown
		// instead.
		ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(cn);
		try {
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(context(), "请检查是否安装微信");
		}
	}

	private void share(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String shareType = moduleContext.optString("shareType");
		String shareExtra = moduleContext.optString("shareExtra");
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Known types pin the send intent to one package; any other value leaves no package set,
		// so every app that accepts text/plain can handle it.
		if (shareType.equals("qq")) {
			intent.setPackage("com.tencent.mobileqq");
		} else if (shareType.equals("wx")) {
			intent.setPackage("com.tencent.mm");
		} else if (shareType.equals("wb")) {
			intent.setPackage("com.sina.weibo");
		}
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareExtra);
		boolean shareResult = false;
		// Checks first that some activity can take the intent, so a missing target app yields
		// shareResult false instead of a failed launch.
		List<ResolveInfo> info = context().getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
		if (info.size() > 0) {
			startActivity(intent);
			shareResult = true;
		}
		// Unlike most calls here, this one always replies, whether or not the share screen opened.
		try {
			JSONObject retObj = new JSONObject();
			retObj.put("shareResult", shareResult);
			if (mJsCallback != null) {
				mJsCallback.success(retObj, true);
				mJsCallback = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param context 1.启动设置定位服务
	 */
	public void gotoLocServiceSettings(Context context) {
		Intent intent = new Intent();
		// Opens the location source settings with FLAG_ACTIVITY_NEW_TASK so it can start from any
		// context, not only an activity.
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Reads the duration metadata, in milliseconds, from the file and replies with it.
	 */
	public void getLocalVideoDuration(String videoPath) {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		int duration = 0;
		try {
			mmr.setDataSource(videoPath);
			// If the path cannot be opened or the metadata is missing or not numeric, duration
			// stays 0 and 0 is still returned to the script.
			duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Released in finally so the retriever is freed whether or not extraction
				// succeeded.
				mmr.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (mJsCallback != null) {
			try {
				JSONObject retObj = new JSONObject();
				retObj.put("duration", duration);
				mJsCallback.success(retObj, true);
				mJsCallback = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FILE_CODE) {
			//获得选择文件完整路径
			String chooseFilePath = data.getStringExtra("file_result");
			Log.i("chooseFilePath", "chooseFilePath-----------" + chooseFilePath);

			if (!TextUtils.isEmpty(chooseFilePath)) {
				if (mJsCallback != null) {
					try {
						// The chooser's extra is itself a JSON document and is forwarded as the
						// reply object; malformed text is only logged and no reply is sent.
						JSONObject retObj = new JSONObject(chooseFilePath);
						mJsCallback.success(retObj, true);
						mJsCallback = null;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PHOTO_CODE) {
			Uri uri = data.getData();

			String picturePath = null;
			try {
				// FileUtils turns the returned content Uri into a file path; if that fails or
				// gives an empty path, the script gets no reply.
				picturePath = FileUtils.getInstance(getContext()).getChooseFileResultPath(uri);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!TextUtils.isEmpty(picturePath)) {
				if (mJsCallback != null) {
					try {
						JSONObject retObj = new JSONObject();
						retObj.put("photo_path", picturePath);
						mJsCallback.success(retObj, true);
						mJsCallback = null;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		} else if (resultCode == Activity.RESULT_OK && requestCode == 11002) {
			Bundle bundle = data.getExtras();
			// The scanner returns its text under "qr_scan_result"; an empty scan sends no reply.
			String result = bundle.getString("qr_scan_result");

			if (!TextUtils.isEmpty(result)) {
				if (mJsCallback != null) {
					try {
						JSONObject retObj = new JSONObject();
						retObj.put("scanResult", result);
						mJsCallback.success(retObj, true);
						mJsCallback = null;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float[] values = event.values;

			// The reading must exceed 15 m/s² on at least one axis, which is above gravity alone
			// (about 9.8 m/s²), so holding the phone still does not trigger it.
			float minValue = 15;
			if (Math.abs(values[0]) > minValue || Math.abs(values[1]) > minValue || Math.abs(values[2]) > minValue) {
				long currentTime = System.currentTimeMillis();

				// Throttles triggers to one per mSensorDuration. For example, with 2000 ms, shakes
				// at t and t+1500 run the script once, and a shake at t+2500 runs it again.
				if (currentTime - lastShakeTime > mSensorDuration) {
					lastShakeTime = currentTime;

					// Runs the script stored by sensor() through the static instance, then
					// vibrates for 500 ms as feedback.
					getInstance().execScript(SharedPreferencesUtils.getWinName(context()),
							SharedPreferencesUtils.getFrameName(context()),
							SharedPreferencesUtils.getInitScriptFunction(context()));

					mVibrator.vibrate(500);
				}
			}
		}
	}

	/**
	 * Accuracy changes are ignored; only onSensorChanged acts.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
