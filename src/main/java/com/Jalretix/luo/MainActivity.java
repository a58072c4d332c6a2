/*
 * Presents a screen of buttons and list dialogs that run bundled shell scripts, or commands typed
 * by the user, through an sh process started by Shizuku, and shows any error text in a scrollable
 * output view. On creation it registers the Shizuku permission listener, checks or requests
 * permission, copies the scripts, may show the device-support dialog and toasts the live network
 * state. Mode buttons use a two-tap confirmation: the first tap explains the mode and the second
 * tap on the same button runs it. List items run at once. Every path ends in exec, which allows
 * one command at a time through commandRunning and hands the work to a background thread that
 * feeds sh, waits for it and its reader threads, and routes failures to the UI through MyHandler.
 * Each dialog gets the same styling: size spans on title and message, and a rounded white
 * background plus an 85%-of-screen width that are applied to the window after show().
 */
package com.Jalretix.luo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.OutputStream;
import java.lang.ref.WeakReference;

import rikka.shizuku.Shizuku;

public class MainActivity extends Activity {

	/**
	 * Gets text appended by MyHandler. exec clears it before each run.
	 */
	TextView outputView;

	/**
	 * Assigned by ShizukuExec on the worker thread. It is the sh process for the command in flight
	 * and is destroyed forcibly only after both reader threads have finished.
	 */
	Process shellProcess;
	/**
	 * Started by ShizukuExec once the command has been written to sh, and joined after waitFor so
	 * all reading ends before the success toasts and process destruction.
	 */
	Thread stdoutThread, stderrThread;
	/**
	 * Single-command gate. exec sets it true before starting execThread, and ShizukuExec sets it
	 * false on both its success and failure paths, so a second command is refused with a toast
	 * while one is running.
	 */
	boolean commandRunning;

	// 网络状态标记
	private boolean hasNetworkConnection = false;

	// 支持对话框引用
	private WeakReference<AlertDialog> interpolationDialogRef;

	// Shizuku 权限状态
	boolean shizukuAvailable = true;
	/**
	 * Set true by check() or by the permission callback. exec and Terminal refuse to run unless
	 * both this and shizukuAvailable are true.
	 */
	boolean permissionGranted = false;

	// 二次确认功能的变量
	private boolean confirmationNeeded = false;
	/**
	 * Together with lastButtonName, this records the pending first tap. A later
	 * execWithConfirmation call runs the command only when both values match.
	 */
	private String lastSelectedCommand = "";
	private String lastButtonName = "";

	/**
	 * Created in the constructor, so it binds to the looper of the thread that builds the
	 * activity. ShizukuExec posts error text to it from the worker thread.
	 */
	protected MyHandler mHandler;
	private static final boolean isLatestVersion = true;

	/**
	 * Runs before onCreate. Any exception thrown while looking up the connectivity service is
	 * absorbed inside checkNetworkConnection and leaves hasNetworkConnection false.
	 */
	public MainActivity() {
		// 初始化时检查网络
		checkNetworkConnection();
		confirmationNeeded = false;
		lastSelectedCommand = "";
		lastButtonName = "";
		// Handler 内部以弱引用持有 Activity
		mHandler = new MyHandler(this);
	}

	/**
	 * Shows the supported-device list on the 1st, 10th, 20th and later multiples of ten, counted
	 * across launches under install_dialog_count in the app_prefs preferences. The counter is
	 * saved before the check, so skipped calls still advance it. The dialog cannot be cancelled,
	 * and its only button stays disabled during a three-second countdown.
	 */
	private void SupportedDevices() {
		final SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
		final int dialogCount = prefs.getInt("install_dialog_count", 0) + 1;
		prefs.edit().putInt("install_dialog_count", dialogCount).apply();

		// 首次及每第10次时显示
		if (dialogCount != 1 && dialogCount % 10 != 0) {
			return;
		}

		// 创建带样式的标题
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		SpannableString title = new SpannableString("设备支持名单");
		// AbsoluteSizeSpan takes pixels, so 24 is multiplied by scaledDensity to follow the user's
		// font scale. At scaledDensity 3.0 the title is 72 px.
		title.setSpan(new AbsoluteSizeSpan((int)(24 * getResources().getDisplayMetrics().scaledDensity)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(title);

		// 创建带样式的消息内容 - 将设备型号和特点分开显示
		SpannableString message = new SpannableString("vivo/iQOO: 性能模式 游戏插针 满血显卡 直驱供电\n" +
				"小米/红米: 极致性能\n" +
				"OPPO/一加: 性能模式 ←自测\n" +
				"全机型通用: 均衡日用 网络优化 续航优化");

		message.setSpan(new AbsoluteSizeSpan((int) (14 * getResources().getDisplayMetrics().scaledDensity)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		message.setSpan(new ForegroundColorSpan(0xFF666666), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setMessage(message);
		// The label starts as 明白(3) to match the first countdown tick. The real listener is
		// attached to the button after show(), replacing the dialog's default dismissal.
		builder.setPositiveButton("明白(3)", null); // 初始不设置监听器，在显示后设置
		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		// show() must come before getButton, because AlertDialog creates its buttons only when
		// shown and getButton returns null before that.
		dialog.show();

		// 设置圆角背景
		GradientDrawable dialogBackground = new GradientDrawable();
		dialogBackground.setColor(0xFFFFFFFF);
		// Converts 30 dp to pixels using density rather than scaledDensity, so the corners ignore
		// font scale. At density 3.0 the radius is 90 px.
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		dialogBackground.setCornerRadius(radiusInPx);

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(dialogBackground);

			// 设置对话框宽度
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			// On a 1080 px wide screen the dialog becomes 918 px wide.
			layoutParams.width = (int) (mWidth * 0.85f); // 85% 的宽度
			window.setAttributes(layoutParams);

			// 倒计时结束前禁用按钮
			Button button = dialog.getButton(Dialog.BUTTON_POSITIVE);

			if (button != null) {
				button.setEnabled(false);
				button.setTextColor(Color.GRAY);

				// 倒计时
				final Runnable timerRunnable = new Runnable() {
					int countdown = 3;

					@Override
					public void run() {
						if (countdown > 0) {
							button.setText("明白(" + countdown + ")");
							countdown--;
							// A Handler created here binds to the main thread running this tick,
							// so every button update stays on the UI thread.
							new Handler().postDelayed(this, 1000);
						} else {
							button.setText("明白");
							button.setEnabled(true);
							button.setTextColor(0xFF007FFF);
						}
					}
				};

				// 点击时的处理函数
				final View.OnClickListener clickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The custom click listener replaced the dialog's own handler, so the
						// dialog must be dismissed explicitly here.
						dialog.dismiss();
					}
				};

				// 启动倒计时
				new Handler().post(timerRunnable);

				// 设置点击监听器
				button.setOnClickListener(clickListener);
			}
		}
	}

	/**
	 * Resets both flags, then asks Shizuku whether permission is held. If it is not, permission is
	 * requested with code 0, and the answer arrives later in onRequestPermissionsResult, which
	 * acts only on code 0.
	 */
	private void check() {
		shizukuAvailable = true;
		permissionGranted = false;
		try {
			if (Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
				Shizuku.requestPermission(0);
			} else {
				permissionGranted = true;
			}
		} catch (Exception e) {
			// Fallback when the Shizuku call throws: the app's own grant of the named permission
			// decides permissionGranted. Only an exception whose class is exactly
			// IllegalStateException marks Shizuku unavailable, because getClass() comparison does
			// not match subclasses.
			if (checkSelfPermission("moe.shizuku.manager.permission.API_V23") == PackageManager.PERMISSION_GRANTED) {
				permissionGranted = true;
			}
			if (e.getClass() == IllegalStateException.class) {
				shizukuAvailable = false;
			}
		}
	}

	// 检查网络连接状态
	private void checkNetworkConnection() {
		// A null ConnectivityManager, a null NetworkInfo, a disconnected network or any exception
		// all leave hasNetworkConnection false.
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo networkInfo = cm.getActiveNetworkInfo();
				hasNetworkConnection = (networkInfo != null && networkInfo.isConnected());
			} else {
				hasNetworkConnection = false;
			}
		} catch (Exception e) {
			hasNetworkConnection = false;
		}
	}

	// 提示网络连接状态
	private void showNetworkStatus() {
		// Queries the network again instead of reading hasNetworkConnection. It toasts success
		// only when an active network reports connected, and every other case falls through to the
		// failure toast.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				Toast.makeText(this, "网络连接成功", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.Mode);
		getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT); // 将背景设置为透明色
		getWindow().setStatusBarColor(0xfff6f6f6); // 设置状态栏颜色
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 设置状态栏文字颜色为深色
		//让文本框监听出现滚动条
		outputView = findViewById(R.id.Mode);
		// Lets the output view scroll its own text once the output is taller than the view.
		outputView.setMovementMethod(ScrollingMovementMethod.getInstance());
		// 确保TextView可以获取焦点和选择文本
		outputView.setTextIsSelectable(true); // 允许文本被选择
		// 初始化按钮确认状态
		confirmationNeeded = false;
		lastSelectedCommand = "";
		lastButtonName = "";
		// Registered before check() so that a permission request issued there has a receiver. The
		// scripts are copied next, before any button can run them.
		Shizuku.addRequestPermissionResultListener(permissionResultListener);
		//权限，复制，对话框，网络
		check();
		复制脚本();
		SupportedDevices();
		showNetworkStatus();
	}

	@Override
	protected void onDestroy() {
		// Removes the same permissionResultListener instance that onCreate added, so Shizuku no
		// longer holds a reference to this activity.
		Shizuku.removeRequestPermissionResultListener(permissionResultListener);
		super.onDestroy();
	}

	/**
	 * Runs a command on a worker thread after three guards, checked in order. An empty string is
	 * ignored silently, a running command triggers the busy toast, and missing Shizuku or
	 * permission opens the download dialog. If the command names a known script, a matching start
	 * toast is shown. The output view is then cleared and commandRunning set before the thread
	 * starts, so a rapid second call is refused.
	 */
	private void exec(String command) {

		if (command.isEmpty())
			return;

		// 已有指令在执行
		if (commandRunning) {
			Toast.makeText(this, "星河! 快要累死了😴", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!shizukuAvailable || !permissionGranted) {
			showDialog("未下载∶没有下载 Shizuku 请点击下载按钮进行下载");
			return;
		}

		if (command.contains("插144帧")) {
			Toast.makeText(this, "启动插144帧中", Toast.LENGTH_SHORT).show();
		} else if (command.contains("插120帧")) {
			Toast.makeText(this, "启动插120帧中", Toast.LENGTH_SHORT).show();
		} else if (command.contains("插90帧")) {
			Toast.makeText(this, "启动插90帧中", Toast.LENGTH_SHORT).show();
		} else if (command.contains("一键全清除")) {
			Toast.makeText(this, "正在清除所有优化数值!", Toast.LENGTH_SHORT).show();
		}
		outputView.setText(null);
		// Set on the UI thread before the thread exists. ShizukuExec clears it when the command
		// finishes or fails.
		commandRunning = true;
		execThread = new Thread(() -> ShizukuExec(command));
		execThread.start();
	}

	// 同一按钮连续点击两次才执行指令
	private void execWithConfirmation(String command, String buttonName) {
		if (confirmationNeeded &&
				command.equals(lastSelectedCommand) &&
				buttonName.equals(lastButtonName)) {

			// State is cleared before exec, so a third tap starts a fresh two-tap cycle instead of
			// running the command again immediately.
			confirmationNeeded = false;
			lastSelectedCommand = "";
			lastButtonName = "";
			exec(command);
		} else {
			confirmationNeeded = true;
			lastSelectedCommand = command;
			lastButtonName = buttonName;
		}
	}

	/**
	 * Holds the most recent worker. exec replaces it on each run, which only happens while
	 * commandRunning is false.
	 */
	Thread execThread;

	/**
	 * Runs on execThread. The command text is written to the stdin of an sh process started
	 * through Shizuku and stdin is then closed, so sh treats the whole text as its script and
	 * exits at end of input. After the process ends and both reader threads are joined, a success
	 * toast is posted for interpolation or clear-all commands, the process is destroyed and
	 * commandRunning is cleared.
	 */
	public void ShizukuExec(String cmd) {
		try {
			shellProcess = Shizuku.newProcess(new String[] { "sh" }, null, null);
			OutputStream stdin = shellProcess.getOutputStream();
			// getBytes uses the default charset, which is UTF-8 on Android, so the Chinese script
			// paths reach the shell as UTF-8 bytes.
			stdin.write(cmd.getBytes());
			stdin.flush();
			// Closing stdin gives sh its end of input. Without it, sh would keep waiting for more
			// commands and waitFor would not return.
			stdin.close();

			stdoutThread = new Thread(new MainActivity$1(this));
			stdoutThread.start();

			stderrThread = new Thread(new MainActivity$2(this));
			stderrThread.start();

			// Blocks only the worker thread, never the UI, until the shell exits.
			shellProcess.waitFor();
			// 等输出读完再结束，销毁进程会关闭它的输出流
			stdoutThread.join();
			stderrThread.join();

			//这里需要独立判断的指令
			if (cmd.contains("优化/插")) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "启动成功，恭喜您开启插帧，刷新率暴涨提升，B站打开回车热门区可以看到效果", Toast.LENGTH_SHORT).show();
					}
				});
			} else if (cmd.contains("一键全清除")) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "已全部清除重启手机还原", Toast.LENGTH_SHORT).show();
					}
				});
			}

			// Reached only after both readers have been joined, so destroying the process here
			// cannot cut off output still being read.
			shellProcess.destroyForcibly();
			commandRunning = false;

		} catch (Exception e) {
			// 执行失败时把错误红色显示在输出框
			SpannableString error = new SpannableString(e + "\n");
			error.setSpan(new ForegroundColorSpan(Color.RED), 0, error.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// what 3 routes the text to the SpannableString branch of MyHandler.handleMessage,
			// which appends it on the handler's thread.
			mHandler.obtainMessage(3, error).sendToTarget();
			commandRunning = false;
		}
	}

	/**
	 * 将指令输出追加到输出框
	 */
	public static class MyHandler extends Handler {
		/**
		 * A weak reference lets queued messages avoid keeping a destroyed activity reachable. Once
		 * the activity is collected, get() returns null and the message is dropped.
		 */
		private final WeakReference<MainActivity> mOuter;

		public MyHandler(MainActivity activity) {
			// 使用弱引用持有外部实例
			mOuter = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MainActivity outer = mOuter.get();
			if (outer == null) {
				return;
			}
			// what 2 carries a plain String. Any other what value appends only a SpannableString
			// payload, such as the red error from ShizukuExec, and silently ignores other payload
			// types.
			if (msg.what == 2) {
				outer.outputView.append((String) msg.obj);
			} else {
				if (msg.obj instanceof SpannableString) {
					outer.outputView.append((SpannableString) msg.obj);
				}
			}
		}
	}

	/**
	 * Splits the text at the first ratio sign ∶, not an ASCII colon, into title and message. For
	 * example, 授权失败∶你拒绝了 Shizuku 授权 gives the title 授权失败 and the button 取消. With no separator, or
	 * one at index 0, the whole text becomes the message under the default title 提示. A title of
	 * exactly 未下载 replaces the single button with 下载 and 取消.
	 */
	private void showDialog(String text) {
		String title = "提示";
		String message = text;
		String positiveButton = "确定";

		// 处理文本格式
		boolean isDownload = false;
		if (text.contains("∶")) {
			int colonIndex = text.indexOf("∶");
			if (colonIndex > 0) {
				title = text.substring(0, colonIndex);
				message = text.substring(colonIndex + 1);

				// 标题为未下载时显示下载按钮
				if (title.equals("未下载")) {
					isDownload = true;
				}
			}
		}

		// 根据消息内容设置不同的按钮文本
		if (text.startsWith("成功授权")) {
			positiveButton = "好的";
		}
		if (text.startsWith("授权失败")) {
			positiveButton = "取消";
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// 创建带样式的标题
		SpannableString titleSpannable = new SpannableString(title);
		float density = getResources().getDisplayMetrics().scaledDensity;
		titleSpannable.setSpan(new AbsoluteSizeSpan((int)(24 * density)), 0, titleSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(titleSpannable);

		// 创建带样式的消息内容
		SpannableString messageSpannable = new SpannableString(message);
		messageSpannable.setSpan(new AbsoluteSizeSpan((int)(14 * density)), 0, messageSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		messageSpannable.setSpan(new ForegroundColorSpan(0xFF666666), 0, messageSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setMessage(messageSpannable);

		if (isDownload) {
			// 显示下载按钮和取消按钮
			builder.setPositiveButton("下载", null);
			builder.setNegativeButton("取消", null);
		} else {
			// 正常显示确定按钮
			builder.setPositiveButton(positiveButton, null);
		}

		builder.setCancelable(false);

		AlertDialog dialog = builder.create();

		// 设置圆角背景
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(0xFFFFFFFF);
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		gd.setCornerRadius(radiusInPx);

		// The background drawable built above is applied after this call, and the download
		// listener and button colors likewise wait here, because the buttons exist only after
		// show().
		dialog.show();

		// 为下载按钮设置点击监听器
		if (isDownload) {
			Button positiveBtn = dialog.getButton(Dialog.BUTTON_POSITIVE);
			if (positiveBtn != null) {
				// This listener receives the dialog so it can close it. Once set, the dialog's
				// default dismissal no longer runs for this button.
				positiveBtn.setOnClickListener(new MainActivity$4(this, dialog));
			}
		}

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(gd);
			// 设置对话框宽度
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			// 设置为屏幕宽度的85%
			layoutParams.width = (int) (mWidth * 0.85f);
			window.setAttributes(layoutParams);
		}

		// 设置按钮文字颜色
		Button positiveButton2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton2 != null) {
			positiveButton2.setTextColor(0xFF007FFF);
		}
		// 设置按钮文字颜色
		Button positiveButton3 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (positiveButton3 != null) {
			positiveButton3.setTextColor(0xFF007FFF);
		}
	}

	// 复制脚本
	private void 复制脚本() {

		// 复制优化文件夹下的文件
		AssetCopier.复制(this, "优化", "优化/性能模式.sh", "优化/性能模式.sh");
		// Each call passes the target folder and the same relative path as both source and
		// destination. These relative names must match the paths the button handlers pass to sh,
		// for example 优化/满血显卡.sh.
		AssetCopier.复制(this, "优化", "优化/满血显卡.sh", "优化/满血显卡.sh");
		AssetCopier.复制(this, "优化", "优化/均衡日用.sh", "优化/均衡日用.sh");
		AssetCopier.复制(this, "优化", "优化/续航优化.sh", "优化/续航优化.sh");
		AssetCopier.复制(this, "优化", "优化/插90帧.sh", "优化/插90帧.sh");
		AssetCopier.复制(this, "优化", "优化/插120帧.sh", "优化/插120帧.sh");
		AssetCopier.复制(this, "优化", "优化/插144帧.sh", "优化/插144帧.sh");
		AssetCopier.复制(this, "优化", "优化/极致性能.sh", "优化/极致性能.sh");
		AssetCopier.复制(this, "优化", "优化/网络优化.sh", "优化/网络优化.sh");
		AssetCopier.复制(this, "优化", "优化/直驱供电.sh", "优化/直驱供电.sh");
		AssetCopier.复制(this, "优化", "优化/超感触控.sh", "优化/超感触控.sh");

		// 复制清除文件夹下的文件
		AssetCopier.复制(this, "清除", "清除/一键全清除.sh", "清除/一键全清除.sh");
		AssetCopier.复制(this, "清除", "清除/清除性能模式.sh", "清除/清除性能模式.sh");
		AssetCopier.复制(this, "清除", "清除/清除均衡日用.sh", "清除/清除均衡日用.sh");
		AssetCopier.复制(this, "清除", "清除/清除续航优化.sh", "清除/清除续航优化.sh");
		AssetCopier.复制(this, "清除", "清除/清除满血显卡.sh", "清除/清除满血显卡.sh");
		AssetCopier.复制(this, "清除", "清除/清除极致性能.sh", "清除/清除极致性能.sh");
		AssetCopier.复制(this, "清除", "清除/清除游戏插帧.sh", "清除/清除游戏插帧.sh");
		AssetCopier.复制(this, "清除", "清除/清除游戏增强.sh", "清除/清除游戏增强.sh");
		AssetCopier.复制(this, "清除", "清除/清除直驱供电.sh", "清除/清除直驱供电.sh");
		AssetCopier.复制(this, "清除", "清除/清除网络优化.sh", "清除/清除网络优化.sh");
		AssetCopier.复制(this, "清除", "清除/清除超感触控.sh", "清除/清除超感触控.sh");

	}

	/**
	 * Two-tap handler for 满血显卡. If the previous tap armed this same button, execWithConfirmation
	 * sees the matching pair and runs the script. Otherwise the explanation dialog opens and the
	 * pair is armed, so the next tap on this button runs it. ExtremePerformance, BalancMode,
	 * PerfMode and BatteryMode follow the same pattern.
	 */
	public void FullPowerGPU(View view) {
		// 检查是否需要二次确认且按钮相同
		if (confirmationNeeded &&
				"满血显卡".equals(lastButtonName)) {
			// 第二次点击相同按钮，执行命令
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/满血显卡.sh", "满血显卡");
		} else {
			// 第一次点击或按钮不同，显示介绍
			showDialog("满血显卡∶如果你是OriginOS 4/3/2/1系统显卡是残血，本模式可以帮助你提升显卡，提升流畅度\n\n注意: 耗电会有所增加");
			// 设置二次确认状态
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/满血显卡.sh", "满血显卡");
		}
	}

	/**
	 * Same two-tap flow as FullPowerGPU, using the 极致性能 script.
	 */
	public void ExtremePerformance(View view) {
		if (confirmationNeeded && "极致性能".equals(lastButtonName)) {
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/极致性能.sh", "极致性能");
		} else {
			showDialog("极致性能∶性能提升20%左右游戏流畅度大大提升\n\n注意: 耗电会有所增加");
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/极致性能.sh", "极致性能");
		}
	}

	/**
	 * Lists three items mapped by position to onStarModeSelected. Tapping an item runs it through
	 * exec directly, without the two-tap step.
	 */
	public void ComingSoon(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// 设置带样式的标题
		SpannableString titleSpan = new SpannableString("请选择模式");
		float density = getResources().getDisplayMetrics().scaledDensity;
		titleSpan.setSpan(new AbsoluteSizeSpan((int)(24 * density)), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setTitle(titleSpan)
				.setItems(new String[]{"未开放", "末开放", "未开放"}, (dialog, which) -> {
					interpolationDialogRef = new WeakReference<>(null);
					onStarModeSelected(which);
				})
				.setPositiveButton("介绍", null)
				.setNegativeButton("取消", null)
				.setCancelable(false);

		AlertDialog dialog = builder.create();

		// 设置圆角背景
		GradientDrawable dialogBackground = new GradientDrawable();
		dialogBackground.setColor(0xFFFFFFFF);
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		dialogBackground.setCornerRadius(radiusInPx);

		// Shown before getButton so the 介绍 button exists when its listener is attached.
		dialog.show();

		// 设置介绍按钮的点击事件
		Button intro = dialog.getButton(Dialog.BUTTON_POSITIVE);
		if (intro != null) {
			// Replacing the 介绍 listener keeps the list dialog open while the explanation dialog
			// appears on top of it.
			intro.setOnClickListener(v -> {
				showDialog("攻略∶正在筹备中，如有需要请加入我们q群等待开放");
			});
		}

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(dialogBackground);
			// 设置对话框宽度
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			// 设置为屏幕宽度的85%
			layoutParams.width = (int) (mWidth * 0.85f);
			window.setAttributes(layoutParams);
		}

		// 设置按钮文字颜色
		Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton != null) {
			positiveButton.setTextColor(0xFF007FFF);
		}

		Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (negativeButton != null) {
			negativeButton.setTextColor(0xFF007FFF);
		}
	}

	/**
	 * Same two-tap flow as FullPowerGPU, using the 均衡日用 script.
	 */
	public void BalancMode(View view) {
		// 检查是否需要二次确认且按钮相同
		if (confirmationNeeded &&
				"均衡日用".equals(lastButtonName)) {
			// 第二次点击相同按钮，执行命令
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/均衡日用.sh", "均衡日用");
		} else {
			// 第一次点击或按钮不同，显示介绍
			showDialog("均衡日用∶优化耗电过度性能，本模式可以均衡的调节手机性能，可提升流畅度\n\n设置定有的DNS dns.adguard-dns.com 就是设置这个可以关闭所有软件的和网页的广告，但有些设备好像不可以会无法连接，无法上网等问题");
			// 设置二次确认状态
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/均衡日用.sh", "均衡日用");
		}
	}

	/**
	 * Same two-tap flow as FullPowerGPU, using the 性能模式 script.
	 */
	public void PerfMode(View view) {
		// 检查是否需要二次确认且按钮相同
		if (confirmationNeeded &&
				"性能模式".equals(lastButtonName)) {
			// 第二次点击相同按钮，执行命令
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/性能模式.sh", "性能模式");
		} else {
			// 第一次点击或按钮不同，显示介绍
			showDialog("性能模式∶优化游戏性能，提升流畅度，减少卡顿现象\n\n注意: 耗电会有所增加");
			// 设置二次确认状态
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/性能模式.sh", "性能模式");
		}
	}

	/**
	 * Same two-tap flow as FullPowerGPU, using the 续航优化 script.
	 */
	public void BatteryMode(View view) {
		// 检查是否需要二次确认且按钮相同
		if (confirmationNeeded &&
				"续航优化".equals(lastButtonName)) {
			// 第二次点击相同按钮，执行命令
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/续航优化.sh", "续航优化");
		} else {
			// 第一次点击或按钮不同，显示介绍
			showDialog("续航优化∶如果你是省电为主，本模式可能帮到你在均衡使用的情况，再进一步降低性能\n\n注意: 性能和流畅度大幅下降");
			// 设置二次确认状态
			execWithConfirmation("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/续航优化.sh", "续航优化");
		}
	}

	/**
	 * Indices follow FrameGeneration's item array: 0 is 90, 1 is 120 and 2 is 144 frames. Any
	 * other value runs nothing. Each path contains 插 and the frame count, so exec shows the
	 * matching start toast and ShizukuExec the success toast.
	 */
	final void onInterpolationModeSelected(int which) {
		switch (which) {
			case 0:
				// 插90帧
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/插90帧.sh");
				break;
			case 1:
				// 插120帧
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/插120帧.sh");
				break;
			case 2:
				// 插144帧
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/插144帧.sh");
				break;
		}
	}

	/**
	 * Indices follow the MoreFeatures items: 0 is 直驱供电, 1 is 超感触控 and 2 is 网络优化. Any other value
	 * runs nothing.
	 */
	final void onMoreFunctionSelected(int which) {
		switch (which) {
			case 0:
				// 执行直驱供电
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/直驱供电.sh");
				break;
			case 1:
				// 执行超感触控
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/超感触控.sh");
				break;
			case 2:
				// 执行网络优化
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/网络优化.sh");
				break;
		}
	}

	/**
	 * Indices must stay in step with the items array in OneClickClear. For example, index 9, the
	 * last item 一键全清除, runs the clear-all script, whose name triggers toasts in both exec and
	 * ShizukuExec.
	 */
	final void onRestoreFunctionSelected(int which) {
		switch (which) {
			case 0:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/清除直驱供电.sh");
				break;
			case 1:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/清除性能模式.sh");
				break;
			case 2:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/清除均衡日用.sh");
				break;
			case 3:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/清除续航优化.sh");
				break;
			case 4:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/清除满血显卡.sh");
				break;
			case 5:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/清除超感触控.sh");
				break;
			case 6:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/清除极致性能.sh");
				break;
			case 7:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/清除游戏插帧.sh");
				break;
			case 8:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/清除网络优化.sh");
				break;
			case 9:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/清除/一键全清除.sh");
				break;
		}
	}

	/**
	 * Indices follow ComingSoon's three items. Items 0 and 2 use the same script path.
	 */
	final void onStarModeSelected(int which) {
		switch (which) {
			case 0:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/未开放.sh");
				break;
			case 1:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/末开放.sh");
				break;
			case 2:
				exec("sh /storage/emulated/0/Android/data/com.Jalretix.luo/files/优化/未开放.sh");
				break;
		}
	}

	/**
	 * Offers three frame rates. Tapping an item closes the list and runs the chosen script at once
	 * through onInterpolationModeSelected, with no two-tap confirmation.
	 */
	public void FrameGeneration(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// 设置带样式的标题
		SpannableString titleSpan = new SpannableString("请选择要插的帧数");
		float density = getResources().getDisplayMetrics().scaledDensity;
		titleSpan.setSpan(new AbsoluteSizeSpan((int)(24 * density)), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setTitle(titleSpan)
				.setItems(new String[]{"→ 插90帧", "→ 插120帧", "→ 插144帧"}, (dialog, which) -> {
					interpolationDialogRef = new WeakReference<>(null);
					onInterpolationModeSelected(which);
				})
				.setPositiveButton("使用教程", null)
				.setNegativeButton("取消", null)
				.setCancelable(false);

		AlertDialog dialog = builder.create();

		// 设置圆角背景
		GradientDrawable dialogBackground = new GradientDrawable();
		dialogBackground.setColor(0xFFFFFFFF);
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		dialogBackground.setCornerRadius(radiusInPx);

		dialog.show();

		// 使用教程按钮点击事件
		Button tutorialButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
		if (tutorialButton != null) {
			// The 使用教程 listener replaces the default one, so the picker stays open beneath the
			// tutorial dialog.
			tutorialButton.setOnClickListener(v -> {
				showDialog("使用教程∶选择需要的帧数即可启动游戏插帧");
			});
		}

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(dialogBackground);
			// 设置对话框宽度
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			// 设置为屏幕宽度的85%
			layoutParams.width = (int) (mWidth * 0.85f);
			window.setAttributes(layoutParams);
		}

		// 设置按钮文字颜色
		Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton != null) {
			positiveButton.setTextColor(0xFF007FFF);
		}

		Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (negativeButton != null) {
			negativeButton.setTextColor(0xFF007FFF);
		}
	}

	/**
	 * Dispatches three feature items to onMoreFunctionSelected. Its 介绍 and 设备信息 buttons have
	 * replaced listeners, so this list stays open while each opens its own dialog.
	 */
	public void MoreFeatures(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// 设置带样式的标题
		SpannableString titleSpan = new SpannableString("请选择需要的功能");
		float density = getResources().getDisplayMetrics().scaledDensity;
		titleSpan.setSpan(new AbsoluteSizeSpan((int)(24 * density)), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setTitle(titleSpan)
				.setItems(new String[]{"→ 直驱供电", "→ 超感触控", "→ 网络优化"}, (dialog, which) -> {
					interpolationDialogRef = new WeakReference<>(null);
					onMoreFunctionSelected(which);
				})
				.setPositiveButton("介绍", null)
				.setNeutralButton("设备信息", null)
				.setNegativeButton("取消", null)
				.setCancelable(false);

		AlertDialog dialog = builder.create();

		// 设置圆角背景
		GradientDrawable dialogBackground = new GradientDrawable();
		dialogBackground.setColor(0xFFFFFFFF);
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		dialogBackground.setCornerRadius(radiusInPx);

		dialog.show();

		// 介绍按钮点击事件
		Button introButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
		if (introButton != null) {
			introButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String description = "使用教程∶选择功能，点击介绍按钮可以看到介绍，选择好需要使用第二次选择，是用来确定，已有弥补体育以及卡顿的情况";
					showDialog(description);
				}
			});
		}

		// 设备信息按钮点击事件
		Button detailButton = dialog.getButton(Dialog.BUTTON_NEUTRAL);
		if (detailButton != null) {
			detailButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 显示设备详细信息
					AlertDialog.Builder infoBuilder = new AlertDialog.Builder(MainActivity.this);

					// 设置带样式的标题
					SpannableString infoTitle = new SpannableString("设备信息");
					float infoScaledDensity = getResources().getDisplayMetrics().scaledDensity;
					infoTitle.setSpan(new AbsoluteSizeSpan((int)(24 * infoScaledDensity)), 0, infoTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					infoBuilder.setTitle(infoTitle);

					// 获取详细设备信息
					String androidVersion = Build.VERSION.RELEASE;
					String model = Build.MODEL;
					String manufacturer = Build.MANUFACTURER;
					String brand = Build.BRAND;
					String product = Build.PRODUCT;
					String device = Build.DEVICE;
					int sdkVersion = Build.VERSION.SDK_INT;
					String hardware = Build.HARDWARE;
					String board = Build.BOARD;
					String abi = Build.CPU_ABI;

					// 获取屏幕信息
					DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
					int width = displayMetrics.widthPixels;
					int height = displayMetrics.heightPixels;
					int dpi = displayMetrics.densityDpi;
					// This is the dp-to-pixel factor, for example 2.75 at 440 dpi (440 / 160).
					float density1 = displayMetrics.density;

					// 构造设备信息字符串
					String deviceInfo =
							"Android 版本: " + androidVersion + "\n" +
									"SDK 版本: " + sdkVersion + "\n" +
									"设备型号: " + model + "\n" +
									"制造商: " + manufacturer + "\n" +
									"品牌: " + brand + "\n" +
									"产品名称: " + product + "\n" +
									"设备代号: " + device + "\n" +
									"硬件: " + hardware + "\n" +
									"主板: " + board + "\n" +
									"CPU ABI: " + abi + "\n" +
									"分辨率: " + width + "×" + height + "\n" +
									"DPI: " + dpi + "\n" +
									"密度: " + density1 + "\n\n" +
									"一切信息为系统信息为标准!!!";

					SpannableString messageSpannable = new SpannableString(deviceInfo);
					messageSpannable.setSpan(new AbsoluteSizeSpan((int)(14 * infoScaledDensity)), 0, messageSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					messageSpannable.setSpan(new ForegroundColorSpan(0xFF666666), 0, messageSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					infoBuilder.setMessage(messageSpannable);
					infoBuilder.setPositiveButton("确定", null);
					infoBuilder.setCancelable(false);

					AlertDialog infoDialog = infoBuilder.create();
					GradientDrawable infoBackground = new GradientDrawable();
					infoBackground.setColor(0xFFFFFFFF);
					float infoRadius = 30f * getResources().getDisplayMetrics().density;
					infoBackground.setCornerRadius(infoRadius);

					infoDialog.show();

					Window infoWindow = infoDialog.getWindow();
					if (infoWindow != null) {
						infoWindow.setBackgroundDrawable(infoBackground);

						WindowManager.LayoutParams infoParams = infoWindow.getAttributes();
						DisplayMetrics infoDm = getResources().getDisplayMetrics();
						int infoWidth = infoDm.widthPixels;
						infoParams.width = (int) (infoWidth * 0.85f);
						infoWindow.setAttributes(infoParams);
					}

					// 设置按钮文字颜色
					Button infoPositiveButton = infoDialog.getButton(DialogInterface.BUTTON_POSITIVE);
					if (infoPositiveButton != null) {
						infoPositiveButton.setTextColor(0xFF007FFF);
					}

					// The message view is found through the platform's android.R.id.message after
					// show(), and LinkMovementMethod lets any ClickableSpan in it respond to taps.
					if (infoDialog.getWindow() != null) {
						TextView messageView = infoDialog.getWindow().getDecorView()
								.findViewById(android.R.id.message);
						if (messageView != null) {
							messageView.setMovementMethod(LinkMovementMethod.getInstance());
						}
					}
				}
			});
		}

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(dialogBackground);

			// 设置对话框宽度
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			layoutParams.width = (int) (mWidth * 0.85f);
			window.setAttributes(layoutParams);
		}

		// 设置按钮文字颜色
		Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton != null) {
			positiveButton.setTextColor(0xFF007FFF);
		}

		Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		if (neutralButton != null) {
			neutralButton.setTextColor(0xFF007FFF);
		}

		Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (negativeButton != null) {
			negativeButton.setTextColor(0xFF007FFF);
		}
	}

	/**
	 * Ten clear items are mapped by position to onRestoreFunctionSelected. A tap closes the list
	 * and runs the script directly, with no two-tap confirmation.
	 */
	public void OneClickClear(View view) {
		// 创建AlertDialog构建器
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// 设置标题
		SpannableString titleSpan = new SpannableString("请选择清除项目");
		float density = getResources().getDisplayMetrics().scaledDensity;
		titleSpan.setSpan(new AbsoluteSizeSpan((int)(24 * density)), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(titleSpan);

		// 创建清除项目列表
		final CharSequence[] items = {
				"→ 清除直驱供电",
				"→ 清除性能模式",
				"→ 清除均衡日用",
				"→ 清除续航优化",
				"→ 清除满血显卡",
				"→ 清除超感触控",
				"→ 清除极致性能",
				"→ 清除游戏插帧",
				"→ 清除网络优化",
				"→ 一键全清除"

		};

		// 设置列表项
		builder.setItems(items, (dialog, which) -> {
			// 直接执行清除命令
			onRestoreFunctionSelected(which);
		});

		// 设置介绍按钮
		builder.setPositiveButton("介绍", null);

		// 设置取消按钮
		builder.setNegativeButton("取消", null);

		// 设置不可点击外部消失
		builder.setCancelable(false);

		// 创建对话框
		AlertDialog dialog = builder.create();

		// 设置圆角背景
		GradientDrawable dialogBackground = new GradientDrawable();
		dialogBackground.setColor(0xFFFFFFFF);
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		dialogBackground.setCornerRadius(radiusInPx);

		dialog.show();

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(dialogBackground);

			// 设置对话框宽度
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			layoutParams.width = (int) (mWidth * 0.85f);
			// Caps the height at half the screen so the ten-item list scrolls inside the dialog,
			// for example 1200 px on a 2400 px tall screen.
			layoutParams.height = (int) (dm.heightPixels * 0.5f); // 设置高度为屏幕高度的50%
			window.setAttributes(layoutParams);
		}

		// 设置介绍按钮的点击监听器
		Button introBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (introBtn != null) {
			introBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 显示介绍对话框，但不关闭当前对话框
					String introduction = "使用教程∶此功能可以清除INI添加的属性和注入sh指令，清除后会强制重启\n" +
							"• 清除直驱供电：清除直驱供电设置\n" +
							"• 清除性能模式：清除性能模式设置\n" +
							"• 清除均衡日用：清除均衡日用设置\n" +
							"• 清除续航优化：清除续航优化设置\n" +
							"• 清除满血显卡：清除满血显卡设置\n" +
							"• 清除超感触控：清除超感触控设置\n" +
							"• 清除极致性能：清除极致性能设置\n" +
							"• 清除游戏插帧：清除游戏插帧设置\n" +
							"• 一键全清除：清除所有优化设置";

					showDialog(introduction);
				}
			});
		}

		// 设置按钮文字颜色
		Button positiveButton2 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (positiveButton2 != null) {
			positiveButton2.setTextColor(0xFF007FFF);
		}

		Button negativeButton2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		if (negativeButton2 != null) {
			negativeButton2.setTextColor(0xFF007FFF);
		}
	}

	/**
	 * Shows an image inside a padded vertical layout. The 捐赠守则 button's replaced listener opens a
	 * rules dialog while keeping this one open.
	 */
	public void Donate(View view) {
		// 创建带样式的标题
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		SpannableString supportTitle = new SpannableString("捐赠支持");
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		supportTitle.setSpan(new AbsoluteSizeSpan((int)(24 * scaledDensity)), 0, supportTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(supportTitle);

		// 创建自定义布局
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);

		// 创建图片
		ImageView imageView = new ImageView(MainActivity.this);
		imageView.setImageResource(R.drawable.捐赠支持);
		// 设置图片的缩放类型
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// 设置图片布局参数
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				(int) (320 * getResources().getDisplayMetrics().density),
				(int) (320 * getResources().getDisplayMetrics().density)
		);
		// The image slot is a fixed 320 dp square, 960 px at density 3.0. FIT_CENTER scales the
		// image to fit inside it while keeping its aspect ratio.
		imageParams.gravity = Gravity.CENTER;
		layout.addView(imageView, imageParams);

		builder.setView(layout)
				.setPositiveButton("捐赠守则", null)
				.setNegativeButton("取消", null)
				.setCancelable(false);

		AlertDialog dialog = builder.create();

		// 设置圆角背景
		GradientDrawable dialogBackground = new GradientDrawable();
		dialogBackground.setColor(0xFFFFFFFF);
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		dialogBackground.setCornerRadius(radiusInPx);

		dialog.show();

		// 捐赠守则按钮点击事件
		Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton != null) {
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog("捐赠守则∶备注您的APP名称，方便我们知道你是谁，最好留一个比例，不留的给你做1:1的比例头像\n\n" +
							"我本身就是一个美术生，所以画你的名字是我高兴，但是画之后内心真的好幸福\n" +
							"如果让我知道是哪个坏蛋抄了我的头像设计\n" +
							"那你就可以转自行车厂上班了，我会按照你留下的联系方式日你的妈\n\n" +
							"(标注打咩捐赠，错怪你道歉)");
				}
			});
		}

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(dialogBackground);
			// 设置对话框宽度
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			// 设置为屏幕宽度的85%
			layoutParams.width = (int) (mWidth * 0.85f);
			window.setAttributes(layoutParams);
		}

		Button buttonPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (buttonPositive != null) {
			buttonPositive.setTextColor(0xFF007FFF);
		}
		Button buttonNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (buttonNegative != null) {
			buttonNegative.setTextColor(0xFF007FFF);
		}
	}

	/**
	 * Shows static release notes. AlertDialog scrolls a long message inside its own view, and the
	 * window height is capped below.
	 */
	public void Changelog(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		SpannableString title = new SpannableString("更新日志");
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		title.setSpan(new AbsoluteSizeSpan((int)(24 * scaledDensity)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(title);

		SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
		messageBuilder.append("星河v1.7.4\n" +
				"1. 优化登录页面图标，点击可切换图标\n" +
				"2. 优化性能模式 均衡日用 续航优化防冲突功能\n" +
				"3. 软件内部底部区域文字可滚动\n" +
				"4. 优化捐赠图标圆角设计\n" +
				"5. 优化软件图标圆角设计\n" +
				"6. 新增超感触控\n" +
				"7. 新增设备信息检测\n" +
				"8. 卡密长度增加100位\n" +
				"9. 优化图标内存更小\n" +
				"10. 小重构续航优化\n\n" +
				"星河v1.7.2\n" +
				"1. 优化美化软件登录页面\n" +
				"2. 新增终端模式自由添加shell指令执行\n" +
				"3. 新增捐款功能\n" +
				"4. 优化网络优化\n" +
				"5. 优化满血显卡\n" +
				"6. 优化游戏插帧\n" +
				"7. 移除网络验证对话框\n" +
				"8. 优化软件底层代码更加整洁，无垃圾代码\n" +
				"9. 修改获取卡密方式\n\n" +
				"星河v1.6.9\n" +
				"1. 将设备支持对话框按钮限制在5秒\n" +
				"2. 删除解降亮度\n" +
				"3. 新增卡密页面\n" +
				"4. 优化游戏插帧\n" +
				"5. 优化所有指令\n" +
				"6. 将网络优化 均衡日用 续航优化，重构为全机型通用\n" +
				"7. 修复已知反馈等其他问题\n\n" +
				"星河v1.6.0→星河v1.6.1→星河v1.6.5\n" +
				"1. 全面重构底层优化指令，性能释放更彻底\n" +
				"2. 重写均衡日用、性能模式、续航优化，更省电\n" +
				"3. 优化极致性能，修复已知问题\n" +
				"4. 游戏增强融合在性能模式内，体验不变\n" +
				"5. 修改满血显卡内部指令，效果更棒\n" +
				"6. 优化功能清除，更安全放心\n" +
				"7. 修复v1.6.1版本翻译错误\n" +
				"8. 新增网络优化，提升网络稳定性\n" +
				"9. 修复使用均衡日用弹出DNS使用错误\n\n" +
				"星河v1.5.9-修复并适配\n" +
				"1. 首次适配OriginOS 5/6系统并优化功能\n" +
				"2. 新增网络错误对话框\n" +
				"3. 修复续航优化基本是个手机都能用，华为荣耀除外\n" +
				"4. 修复游戏增强无法使用爆红问题\n" +
				"5. 删除注意!看一下吧对话框\n" +
				"6. 增加问题反馈，避免有些人不会用\n" +
				"7. 新增免责声明对话框\n\n" +
				"星河v1.5.8\n" +
				"1. 重构上一个版本游戏增强清除黑屏闪退问题\n" +
				"2. 新增直驱供电打游戏电池更舒适\n" +
				"3. 新增解降亮度手机温度高了就降亮度，这个功能解除降亮度的烦恼\n" +
				"4. 优化软件底部更加好看\n" +
				"5. 优化性能模式能和游戏增强一块使用性能更积极\n\n" +
				"星河v1.5.7\n" +
				"1. 重构一键全清除和优化指令\n" +
				"2. 删除无用垃圾指令代码\n" +
				"3. 修复极致性能，用时部分指令会暴红的问题\n" +
				"4. 重构游戏增强和清除游戏增强，用时部分手机会黑屏的问题\n" +
				"5. 删除系统增强和满血性能\n" +
				"6. 优化对话框圆角\n" +
				"7. 新增优化网络检测，就是有网络可以用，没有网络就不能使用\n\n" +
				"星河v1.5.6\n" +
				"1. 新增游戏增强，提升游戏流畅度\n" +
				"2. 修改所有对话框圆角\n" +
				"3. 优化一键全清除\n" +
				"4. 删除软件内无用参数，让软件更加整洁\n" +
				"5. 移除更多软件推荐按钮\n" +
				"6. 修改QQ群跳转页面，使用新的QQ跳转频道\n" +
				"7. 修复部分字面语言错误\n\n" +
				"星河v1.5.5-国庆特更\n" +
				"1. 代码底层重构，修复部分bug\n" +
				"2. 重构游戏插帧，添加 90帧 120帧 144帧可自由选择\n" +
				"3. 新增一系列快捷跳转功能\n" +
				"4. 行星模式全部改为低副作用优化，在续航不变的情况下增加使用流畅\n" +
				"5. 软件图标优化，更加的美观好看\n" +
				"6. 优化对话框和提示\n" +
				"7. 重构网络检测装置\n" +
				"8. 添加更多软件功能，可使用其他作者做的软件一块使用\n" +
				"9. 为小米/红米用户新增极致性能模式，大大提升手机性能\n" +
				"10. 大重构一键还原，可自由选择执行过的指令进行还原，也可以直接点击一键还原直接还原，并添加还原提示\n" +
				"11. 更改软件页面配色，使其更加美观好看\n\n" +
				"星河v1.5.2\n" +
				"1. 新增游戏插针，提升游戏流畅度，⚠️注意→只支持有电竞芯片的手机，没有的用了也没有效果\n" +
				"2. 删除部分指令参数\n" +
				"3. 添加需要填写正确的卡密才可进入软件\n" +
				"4. 优化对话框和提示\n" +
				"5. 增加网络检测装置\n" +
				"6. 修复恒星模式无法使用问题\n" +
				"7. 添加注意事项，方便了解\n\n" +
				"星河v1.4.7-爆燃更新\n" +
				"本次更新修复已知问题，如下:\n" +
				"1. 新增优化防冲突，优化更放心\n" +
				"2. 把系统加速系统优化合并在一块，改为系统增强\n" +
				"3. 新增满血性能，提升流畅度\n" +
				"4. 修改所有提示圆角，变得更加圆润\n" +
				"5. 新增QQ群跳转功能，了解更方便\n" +
				"6. 将公告改成按钮点击方案，不再是进软件显示\n" +
				"7. 部分优化可以叠加其他功能使用，优化效果翻倍\n" +
				"8. 增加Shizuku快捷下载功能，在有的手机上可能没有Shizuku，方便没有Shizuku的手机上下载\n\n" +
				"星河v1.4.5 \n" +
				"1. 优化各代码执行逻辑，有效避免功能冲突\n" +
				"2. 完成部分提示功能，操作引导更清晰\n" +
				"3. 重构还原代码，确保数据与设置可完整还原\n" +
				"4. 修复授权Shizuku后闪退问题，保障功能正常使用\n" +
				"5.。重做安卓墓碑模式，并整合至省电模式中，兼顾省电与体验\n\n" +
				"星河v1.4.2\n" +
				"1.推进功能开发进度，部分功能逐步完成并上线\n\n" +
				"星河v1.4\n" +
				"1. 新增满血性能模式，释放硬件全部潜力\n" +
				"2. 新增彗星模式，提供高效运行体验\n" +
				"3. 新增行星模式，拓展场景化使用场景\n" +
				"4. 新增系统优化模块，深度优化运行状态\n" +
				"5. 新增系统加速功能，提升操作响应速度\n" +
				"星河v1.2\n\n" +
				"1. 新增优化指令，强化功能调控能力\n" +
				"2. 修复部分指令提升系统稳定性，减少负优化，提升流畅度\n\n" +
				"星河v1.1\n" +
				"1. 优化整体架构框架，提升系统稳定性\n" +
				"2. 首次适配安卓15，不准低于安卓11系统\n\n" +
				"星河v1.0 \n" +
				"1. 开启初级阶段，奠定基础交互框架\n" +
				"2. 开启内测阶段并提升优化\n\n" +
				"☆感谢你对星河Mode的支持★");
		// Applied after the single append, so the range 0 to length covers the whole text.
		messageBuilder.setSpan(new AbsoluteSizeSpan((int)(14 * scaledDensity)), 0, messageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		messageBuilder.setSpan(new ForegroundColorSpan(0xFF666666), 0, messageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setMessage(messageBuilder)
				.setPositiveButton("关闭", null)
				.setCancelable(false);

		AlertDialog dialog = builder.create();
		GradientDrawable dialogBackground = new GradientDrawable();
		dialogBackground.setColor(0xFFFFFFFF);
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		dialogBackground.setCornerRadius(radiusInPx);

		dialog.show();

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(dialogBackground);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			layoutParams.width = (int) (mWidth * 0.85f);
			// For example, 1440 px on a 2400 px tall screen.
			layoutParams.height = (int) (dm.heightPixels * 0.6f); // 设置高度为屏幕高度的60%
			window.setAttributes(layoutParams);
		}

		Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton != null) {
			positiveButton.setTextColor(0xFF007FFF);
		}

		// 设置消息文本可点击
		if (dialog.getWindow() != null) {
			TextView messageView = dialog.getWindow().getDecorView()
					.findViewById(android.R.id.message);
			if (messageView != null) {
				messageView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
	}

	/**
	 * Builds the message with SpannableStringBuilder so each group number can carry its own
	 * ClickableSpan, underline and blue color before the whole-message size and gray spans are
	 * added.
	 */
	public void Feedback(View view) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		SpannableString title = new SpannableString("问题反馈");
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		title.setSpan(new AbsoluteSizeSpan((int)(24 * scaledDensity)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(title);

		SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
		messageBuilder.append("请加入我们的QQ群获取帮助，但不准聊H，骂人说脏话等行为，发现一次提醒，第二次直接踢，感谢配合\n\n");
		messageBuilder.append("星河Mode 1群:");

		// 第一个群号变成超链接
		SpannableString groupLink1 = new SpannableString(" 100000001");
		ClickableSpan clickableSpan1 = new MainActivity$11(this);
		groupLink1.setSpan(clickableSpan1, 0, groupLink1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		groupLink1.setSpan(new UnderlineSpan(), 0, groupLink1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		groupLink1.setSpan(new ForegroundColorSpan(0xFF007FFF), 0, groupLink1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置为蓝色
		messageBuilder.append(groupLink1);

		messageBuilder.append("\n\n星河Mode 2群:");

		// 第二个群号变成超链接
		SpannableString groupLink2 = new SpannableString(" 100000002");
		ClickableSpan clickableSpan2 = new MainActivity$3(this);
		groupLink2.setSpan(clickableSpan2, 0, groupLink2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		groupLink2.setSpan(new UnderlineSpan(), 0, groupLink2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		groupLink2.setSpan(new ForegroundColorSpan(0xFF007FFF), 0, groupLink2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置为蓝色
		messageBuilder.append(groupLink2);

		messageBuilder.append("\n\n我们会及时为您解决问题!");
		// Set after all appends, so the 0 to length range also covers both link segments.
		messageBuilder.setSpan(new AbsoluteSizeSpan((int)(14 * scaledDensity)), 0, messageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		messageBuilder.setSpan(new ForegroundColorSpan(0xFF666666), 0, messageBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setMessage(messageBuilder)
				.setPositiveButton("关闭", null)
				.setCancelable(false);

		AlertDialog dialog = builder.create();
		GradientDrawable dialogBackground = new GradientDrawable();
		dialogBackground.setColor(0xFFFFFFFF);
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		dialogBackground.setCornerRadius(radiusInPx);

		dialog.show();

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(dialogBackground);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			layoutParams.width = (int) (mWidth * 0.85f);
			window.setAttributes(layoutParams);
		}

		Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton != null) {
			positiveButton.setTextColor(0xFF007FFF);
		}

		// 设置消息文本可点击
		if (dialog.getWindow() != null) {
			// LinkMovementMethod is what delivers taps to the ClickableSpans. Without it, the
			// group numbers would be inert text.
			TextView messageView = dialog.getWindow().getDecorView()
					.findViewById(android.R.id.message);
			if (messageView != null) {
				messageView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
	}

	// Shizuku 授权结果回调
	private void onRequestPermissionsResult(int requestCode, int grantResult) {
		// Only request code 0, the code used by check(), is handled. The result updates
		// permissionGranted and shows a dialog whose button label showDialog picks from the text
		// prefix. Any Throwable is swallowed.
		try {
			if (requestCode == 0) {
				if (grantResult == PackageManager.PERMISSION_GRANTED) {
					permissionGranted = true;
					showDialog("成功授权∶已获得 Shizuku 授权");
				} else {
					permissionGranted = false;
					showDialog("授权失败∶你拒绝了 Shizuku 授权");
				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Kept in a field so onDestroy removes the very instance onCreate added. Writing the method
	 * reference again there need not produce the same object.
	 */
	private final Shizuku.OnRequestPermissionResultListener permissionResultListener = this::onRequestPermissionsResult;

	// 终端模式：输入 shell 指令执行
	public void Terminal(View view) {

		// Checked before building the dialog so no input is collected without Shizuku. exec
		// repeats this check at run time and adds the busy check.
		if (!shizukuAvailable || !permissionGranted) {
			showDialog("未下载∶没有下载 Shizuku 请点击下载按钮进行下载");
			return;
		}

		// 创建自定义的AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// 设置标题
		SpannableString titleSpan = new SpannableString("终端模式");
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		titleSpan.setSpan(new AbsoluteSizeSpan((int)(24 * scaledDensity)), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(titleSpan);

		// 创建自定义布局
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Converts 15 dp to pixels for the top padding, for example 45 px at density 3.0.
		int dp15 = (int) (15 * getResources().getDisplayMetrics().density); // 15dp的间距
		layout.setPadding(0, dp15, 0, 0); // 设置上方间距为15dp

		// 创建输入框
		final EditText inputEditText = new EditText(this);
		inputEditText.setHint("请输入shell指令，不能输入root指令");
		inputEditText.setHintTextColor(0xFF888888);
		inputEditText.setSingleLine(false); // 支持多行
		inputEditText.setMinLines(1); // 设置最小行数为1（初始显示一行）
		inputEditText.setMaxLines(16); // 设置最大行数为16行
		// The multi-line flag lets Enter insert a newline, so several commands can be entered. sh
		// runs them in turn because the whole text becomes its script.
		inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

		int strokeWidth = (int) (2 * getResources().getDisplayMetrics().density);
		int strokeColor = 0xFF000000; // 黑色边框
		// 创建自定义背景
		GradientDrawable inputBackground = new GradientDrawable();
		inputBackground.setColor(0xFFFFFFFF); // 白色背景
		inputBackground.setCornerRadius(30f * getResources().getDisplayMetrics().density);
		inputBackground.setStroke(strokeWidth, strokeColor);
		inputEditText.setBackground(inputBackground);

		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		inputEditText.setPadding(padding, padding, padding, padding);

		// 设置输入框布局参数
		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int dp20 = (int) (20 * getResources().getDisplayMetrics().density);
		inputParams.setMargins(dp20, 0, dp20, 0); // 设置左右间距
		layout.addView(inputEditText, inputParams);

		builder.setView(layout)
				.setPositiveButton("执行", (dialog, which) -> {
					// trim removes only outer whitespace. An all-whitespace entry becomes empty
					// and gets the 请输入命令 toast instead of running.
					String command = inputEditText.getText().toString().trim();
					if (!command.isEmpty()) {
						exec(command);
					} else {
						Toast.makeText(MainActivity.this, "请输入命令", Toast.LENGTH_SHORT).show();
					}
				})
				.setNegativeButton("取消", null)
				.setCancelable(false);

		AlertDialog dialog = builder.create();

		// 设置圆角背景
		GradientDrawable dialogBackground = new GradientDrawable();
		dialogBackground.setColor(0xFFFFFFFF);
		float radiusInPx = 30f * getResources().getDisplayMetrics().density;
		dialogBackground.setCornerRadius(radiusInPx);

		dialog.show();

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(dialogBackground);
			// 设置对话框宽度
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int mWidth = dm.widthPixels;
			// 设置为屏幕宽度的85%
			layoutParams.width = (int) (mWidth * 0.85f);
			window.setAttributes(layoutParams);
		}

		// 设置按钮文字颜色
		Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (positiveButton != null) {
			positiveButton.setTextColor(0xFF007FFF);
		}

		Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		if (negativeButton != null) {
			negativeButton.setTextColor(0xFF007FFF);
		}
	}
}
