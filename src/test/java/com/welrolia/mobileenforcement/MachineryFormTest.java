/*
 * Robolectric tests of the AddFdlcjActivity form, run with native graphics so real bitmaps can be
 * encoded, decoded and compared. Each test logs in, opens the form and answers the permission
 * request it raises at start. The tests then cover lookup by typed code and by scanned QR code,
 * gateway error pages shown as toast text, and four photo slots filled from camera and gallery and
 * saved to the server. Helpers walk the intents the form starts, feed activity results back to it
 * and judge a shown picture by its centre pixel.
 */
package com.welrolia.mobileenforcement;

import static com.welrolia.mobileenforcement.RoadsideFormsTest.choose;
import static com.welrolia.mobileenforcement.RoadsideFormsTest.stored;
import static com.welrolia.mobileenforcement.RoadsideFormsTest.text;
import static com.welrolia.mobileenforcement.RoadsideFormsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.welrolia.mobileenforcement.activity.choujianactivitytask.AddFdlcjActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * NATIVE mode makes Bitmap compress, decode and getPixel work on real pixels, which the QR frame
 * and the colour checks depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MachineryFormTest extends AppTestSupport {

    private Activity activity;

    @Before
    public void openForm() throws Exception {
        // The form reads the saved session, so login has to come before the activity is built.
        loginAs("tgzf01", "123456");
        activity = Robolectric.buildActivity(AddFdlcjActivity.class).setup().get();
    }

    @After
    public void noFrame() {
        // System properties outlive a test, so the frame path set for the scanner is removed here.
        System.clearProperty("capture.frame");
    }

    /** The next screen the form starts with this action, passing over the permission requests. */
    private Intent started(String action) {
        Intent intent;
        // Intents with other actions, such as screens started earlier, are dropped on the way.
        while (!action.equals((intent = shadowOf(activity).getNextStartedActivity()).getAction())) {
            continue;
        }
        return intent;
    }

    /** Answers the form's pending permission request (the one asked at start, then the camera's) as the user would. */
    private void answerPermissions(boolean granted) {
        Intent request = started("android.content.pm.action.REQUEST_PERMISSIONS");
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // A new int array holds 0, which is PERMISSION_GRANTED, so only the denied case needs
        // filling.
        int[] results = new int[names.length];
        if (granted) {
            // Granting through the application shadow also makes later checkSelfPermission calls
            // pass, not just this one result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The result carries names and results under the extras the platform's permission request
        // delivers them in.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private static File png(Bitmap bitmap) throws Exception {
        // deleteOnExit removes the file when the JVM ends; PNG is lossless, so the QR modules and
        // plain colours survive exactly.
        File file = File.createTempFile("frame", ".png");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap plain(int color) {
        // A 64x64 picture of one colour, so any scaling still leaves that colour at the centre.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void labelCodeLookupAndQrScanFillTheMachine() throws Exception {
        // Denies the start-up request; the lookups that follow need no permission.
        answerPermissions(false);
        // Saving an empty form must give this refusal.
        clickFor(activity, R.id.bt_fdl_cj_save, "请输入需查询的内容");
        type(activity, R.id.et_cj_fdl_hbbsm, "140700210");
        // Nine digits are refused before any request; the code typed next has fourteen.
        clickFor(activity, R.id.bt_cx_fdl_hbbsm, "请输入正确的环保标识码");

        type(activity, R.id.et_cj_fdl_hbbsm, "14070021000102");
        activity.findViewById(R.id.bt_cx_fdl_hbbsm).performClick();
        // The model field is filled from the server reply, so the test waits on it and checks the
        // other fields once it appears.
        waitFor(() -> "ZL50GN".equals(text(activity, R.id.et_cj_fdl_jxxh)));
        assertEquals("162", text(activity, R.id.et_cj_fdl_gl));
        assertEquals("太谷县物流园区", text(activity, R.id.et_cj_fdl_sydw));
        assertEquals("柳工", text(activity, R.id.et_cj_fdl_pp));
        assertEquals("装载机", ((Spinner) activity.findViewById(R.id.sp_cj_fdl_jxlx)).getSelectedItem());
        assertEquals("国Ⅳ", ((Spinner) activity.findViewById(R.id.sp_cj_fdl_pfjd)).getSelectedItem());
        assertEquals("柴油", ((Spinner) activity.findViewById(R.id.sp_cj_fdl_rlzl)).getSelectedItem());

        // Encodes a link whose hbbsm parameter carries another code into a 240x240 matrix; get(x,
        // y) true marks a dark module.
        BitMatrix code = new QRCodeWriter().encode("http://127.0.0.1/fdl?id=7&hbbsm=14070021000101", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The frame path is published through the capture.frame property before the scanner is
        // opened.
        System.setProperty("capture.frame", png(frame).getPath());
        activity.findViewById(R.id.bt_sao_fdl_hbbsm).performClick();
        // The scan button first asks for the camera; granting it lets the form go on to start the
        // capture screen.
        answerPermissions(true);
        Intent scan = nextScreen(activity);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Hands the capture screen's result back to the form, as the platform does when that
        // screen finishes.
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The scanned hbbsm replaces the typed code and a second lookup fills a different record.
        waitFor(() -> "SY135C".equals(text(activity, R.id.et_cj_fdl_jxxh)));
        assertEquals("14070021000101", text(activity, R.id.et_cj_fdl_hbbsm));
        assertEquals("榆次区迎宾街工地", text(activity, R.id.et_cj_fdl_sydw));
    }

    @Test
    public void errorPageOnLookupAndSaveIsShownAsText() throws Exception {
        answerPermissions(false);
        // From here every path answers with the 502 HTML page.
        replyWith("/", 502, ERROR_PAGE);
        type(activity, R.id.et_cj_fdl_hbbsm, "14070021000102");
        // Both failures put the raw body after a prefix in the toast, so the whole page text must
        // match.
        clickFor(activity, R.id.bt_cx_fdl_hbbsm, "请求异常！" + ERROR_PAGE);
        // Item 1 of the cflx spinner is chosen before saving; the code field is already filled.
        choose(activity, R.id.sp_cj_fdl_cflx, 1);
        clickFor(activity, R.id.bt_fdl_cj_save, "异常提示：" + ERROR_PAGE);
    }

    @Test
    public void fourPhotosFromCameraOrGalleryAreUploadedShownAndSaved() throws Exception {
        // Grants the start-up request so both camera and gallery paths are open.
        answerPermissions(true);
        // Each of the four slots is filled twice, camera then gallery, and the gallery picture
        // must replace the camera one.
        int[] slots = {R.id.img_fdl_jcbg_01, R.id.img_fdl_jcbg_02, R.id.img_fdl_jcbg_03, R.id.img_fdl_jcbg_04};
        // One red PNG serves as the gallery choice for every slot.
        Uri gallery = Uri.fromFile(png(plain(Color.RED)));
        for (int slot : slots) {
            ImageView image = activity.findViewById(slot);
            // from the camera: the camera app writes the picture where the form asked
            Intent camera = pick(slot, DialogInterface.BUTTON_POSITIVE, MediaStore.ACTION_IMAGE_CAPTURE);
            // The form names the output file; the test writes a blue JPEG with that name under
            // YdzfPhoto in external storage.
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File photo = new File(Environment.getExternalStorageDirectory(), "YdzfPhoto/" + output.getLastPathSegment());
            try (OutputStream out = new FileOutputStream(photo)) {
                plain(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            // A null data intent matches a camera that wrote its picture to EXTRA_OUTPUT.
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
            // The picture loads asynchronously, so the slot is polled until its centre turns blue.
            waitFor(() -> shows(image, Color.BLUE));
            // from the gallery
            Intent chosen = pick(slot, DialogInterface.BUTTON_NEGATIVE, Intent.ACTION_PICK);
            assertEquals("image/*", chosen.getType());
            shadowOf(activity).receiveResult(chosen, Activity.RESULT_OK, new Intent().setData(gallery));
            waitFor(() -> shows(image, Color.RED));
        }

        type(activity, R.id.et_cj_fdl_hbbsm, "14070021000102");
        // Item 1 of cflx is checked below as saved cflx 0, and the first sfcf radio as sfcf 1.
        choose(activity, R.id.sp_cj_fdl_cflx, 1);
        activity.findViewById(R.id.rb_fdl_sfcf_01).performClick();
        clickFor(activity, R.id.bt_fdl_cj_save, "提交成功！");
        // A successful submit finishes the form.
        assertTrue(activity.isFinishing());
        // stored lists what the server kept; the first entry is this submission.
        JsonObject saved = stored(server).get(0);
        assertEquals("FDL", saved.get("flag").getAsString());
        assertEquals(1, saved.get("sfcf").getAsInt());
        assertEquals(0, saved.get("cflx").getAsInt());
        // jcbg joins the uploaded file names with &, so four names mean one upload per slot.
        String[] names = saved.get("jcbg").getAsString().split("&");
        assertEquals(4, names.length);
        OkHttpClient client = new OkHttpClient();
        for (String name : names) {
            // Each name must be served under tp/ as a JPEG, which shows the upload reached the
            // server as an image.
            try (Response picture = client.newCall(new Request.Builder().url(ROOT + "tp/" + name).build()).execute()) {
                assertEquals("image/jpeg", picture.header("Content-Type"));
            }
        }
    }

    /** Taps a photo slot, picks the source in its dialog and returns the screen the form then starts. */
    private Intent pick(int slot, int button, String action) {
        activity.findViewById(slot).performClick();
        // The slot opens a source dialog; callers use the positive button for the camera and the
        // negative one for the gallery.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(button).performClick();
        // Idling the looper runs the button's start request before the intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        return started(action);
    }

    /** Whether the slot shows a picture (as Glide delivers it) whose centre has about this colour. */
    private static boolean shows(ImageView image, int color) {
        Drawable drawable = image.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The centre pixel is read because scaling and JPEG artefacts can change the edges.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each channel may differ by at most 29; e.g. a pixel of (0, 8, 250) still counts as blue
        // (0, 0, 255).
        return Math.abs(Color.red(pixel) - Color.red(color)) < 30 && Math.abs(Color.blue(pixel) - Color.blue(color)) < 30
                && Math.abs(Color.green(pixel) - Color.green(color)) < 30;
    }
}
