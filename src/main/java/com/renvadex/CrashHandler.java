/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it builds a
 * report from the stack trace, the app version and every static field of Build. The trace is
 * stored in SPAccounts, and the full report is mailed from a worker thread and appended to a text
 * file on external storage. After that, the crash goes on to the handler that was installed
 * before, if there was one. init must run first, because it both installs this handler and
 * supplies the Context that the device-info step reads. The infos map belongs to the single
 * instance and keeps its entries between calls.
 */
package com.renvadex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.renvadex.email.MailSenderInfo;
import com.renvadex.email.SimpleMailSender;
import com.renvadex.sharedPreferences.SPAccounts;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler
implements Thread.UncaughtExceptionHandler {
    /**
     * Eagerly created singleton; with the constructor private, getInstance always hands back this
     * one object.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    /**
     * Resolved once when the class loads, from the external storage root; the path already ends
     * with a separator.
     */
    public static final String ERROR_LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qczk" + File.separator + "errorLog" + File.separator;
    public static final String ERROR_LOG_SUFFIX = ".txt";
    /**
     * Key/value pairs written by collectDeviceInfo and read by saveCrashInfo2File; a later
     * collection overwrites keys of the same name.
     */
    private Map<String, String> infos = new HashMap<String, String>();
    /**
     * Handler that was in place before init, kept so crashes can still be passed on to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private static final String SYSTEM_DATE_FORMAT_24 = "yyyy/MM/dd HH:mm";
    public static final String TAG = "CrashHandler";

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.mContext = context;
        // The old handler has to be read before this instance replaces it, or it could no longer
        // be reached.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        // After the top-level trace, each cause in the chain is printed again on its own.
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        String result = stringWriter.toString();
        // Stored before any report work, so the trace is kept even if the steps below fail.
        SPAccounts.put("uncaughtException", ex + "\n" + result);
        // handleException returns false for every input, so the saved handler gets the crash
        // whenever one exists; the 3 s sleep runs only when there was none.
        if (!this.handleException(ex) && this.mDefaultHandler != null) {
            // let the system handler terminate the app as usual
            this.mDefaultHandler.uncaughtException(t, ex);
        } else {
            try {
                Thread.sleep(3000L);
            }
            catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Device info must be gathered before the file step, because saveCrashInfo2File reads
        // infos to build the report.
        this.collectDeviceInfo(this.mContext);
        this.saveCrashInfo2File(ex);
        return false;
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing version name is stored as the text null instead of leaving the key
                // out.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                this.infos.put("versionName", versionName);
                this.infos.put("versionCode", versionCode);
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        // Reflects over every declared field of Build; field.get(null) works because they are
        // static. A field whose value is null throws on toString and is only logged, so one bad
        // field does not stop the others.
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                this.infos.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            }
            catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    private String saveCrashInfo2File(Throwable ex) {
        Log.e(TAG, "" + ex.getMessage());
        StringBuffer sb = new StringBuffer();
        SimpleDateFormat sdf = new SimpleDateFormat(SYSTEM_DATE_FORMAT_24);
        String nowDate = sdf.format(new Date());
        sb.append(ex + "\n");
        // A separator line holding the crash time to the minute, in the yyyy/MM/dd HH:mm pattern,
        // marks the start of each report.
        sb.append("************************************************" + nowDate + "****************************************\r\n");
        // HashMap iteration, so the key=value lines come out in no fixed order.
        for (Map.Entry<String, String> entry : this.infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        sb.append(writer.toString());
        // The mail gets the exception line, the date, the device info and the stack trace.
        this.sendMail(sb.toString());
        try {
            long timestamp = System.currentTimeMillis();
            // Named by the millisecond clock, so crashes normally get separate files; the append
            // mode below keeps earlier text if a name repeats.
            String fileName = timestamp + ERROR_LOG_SUFFIX;
            // When external storage is not mounted nothing is written, yet the file name is still
            // returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = ERROR_LOG_DIR;
                Log.e(TAG, path);
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File f = new File(path + File.separator + fileName);
                if (!f.exists()) {
                    f.createNewFile();
                }
                try (FileWriter fw = new FileWriter(f, true)) {
                    fw.write(sb.toString());
                }
            }
            return fileName;
        }
        catch (Exception e) {
            // Any failure while creating or writing the file ends in null; handleException does
            // not look at the return value.
            return null;
        }
    }

    private void sendMail(final String content) {
        // Sending runs on a separate thread; the crashing thread waits for it up to 3 s, so the
        // default handler does not end the process before the mail is out.
        Thread mailThread = new Thread(new Runnable(){

            @Override
            public void run() {
                MailSenderInfo mailInfo = new MailSenderInfo();
                // Server, login and address settings for the message; content is the full report
                // built by saveCrashInfo2File.
                mailInfo.setMailServerHost("smtp.163.com");
                mailInfo.setValidate(true);
                mailInfo.setUserName("crash-reporter@mail.example");
                mailInfo.setPassword("YOUR_MAIL_PASSWORD");
                mailInfo.setFromAddress("crash-reporter@mail.example");
                mailInfo.setToAddress("crash-reporter@mail.example");
                mailInfo.setSubject("bug\u6536\u96c6");
                mailInfo.setContent(content);
                SimpleMailSender.sendHtmlMail(mailInfo);
            }
        });
        mailThread.start();
        try {
            // If the waiting thread is interrupted, the error is only logged and the report goes
            // on to the file step.
            mailThread.join(3000L);
        }
        catch (InterruptedException e) {
            Log.e(TAG, "error : ", e);
        }
    }

}
