/*
 * Static helpers that show small AlertDialogs and pass the user's answer back through a listener:
 * a text field, a pick list, an OK/cancel confirmation and a QR code. It also has a short toast
 * and a client callback that runs an action or shows a failure toast.
 */
package cn.brimetec.chat.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.List;

import cn.wildfirechat.remote.GeneralCallback;

/** The plain dialogs the kit's actions use for a choice, a text or a list. */
public class KitDialogs {
    public interface OnText {
        void onText(String text);
    }

    public interface OnPick {
        void onPick(int index);
    }

    public static void input(Context context, String title, String initial, OnText onText) {
        EditText editText = new EditText(context);
        editText.setText(initial);
        // The text is trimmed before it reaches onText, so spaces alone arrive as an empty string;
        // cancel calls nothing.
        new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setPositiveButton(android.R.string.ok, (d, w) -> onText.onText(editText.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void list(Context context, String title, List<String> items, OnPick onPick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setNegativeButton(android.R.string.cancel, null);
        // An empty list shows a message instead of rows, so onPick can't be called with an index.
        if (items.isEmpty()) {
            builder.setMessage(R.string.kit_nothing_found);
        } else {
            // which is the index into items, in the same order the caller passed them.
            builder.setItems(items.toArray(new String[0]), (d, which) -> {
                if (onPick != null) {
                    onPick.onPick(which);
                }
            });
        }
        builder.show();
    }

    /**
     * Cancel just closes the dialog; onOk runs only on OK.
     */
    public static void confirm(Context context, String message, Runnable onOk) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> onOk.run())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** A QR code others can scan to find the user, group or channel, with its text below. */
    public static void qrCode(Context context, String title, String code) {
        ImageView image = new ImageView(context);
        try {
            // Encodes the text into a 480 by 480 matrix; a WriterException is rethrown as an
            // IllegalArgumentException.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 480, 480);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int i = 0; i < pixels.length; i++) {
                // Pixels are filled row by row: index i is column i % width and row i / width, so
                // with width 480 index 481 is column 1 of row 1; set cells become black.
                pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? Color.BLACK : Color.WHITE;
            }
            // RGB_565 has no alpha channel, which a black and white image doesn't need.
            image.setImageBitmap(Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        new AlertDialog.Builder(context).setTitle(title).setView(image).setMessage(code)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void toast(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }

    /** A client callback that runs onSuccess, or tells the user the action failed. */
    public static GeneralCallback callback(Context context, Runnable onSuccess) {
        // The error code is not shown; every failure gives the same toast.
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                // A null onSuccess makes success silent.
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFail(int errorCode) {
                toast(context, R.string.kit_action_failed);
            }
        };
    }
}
