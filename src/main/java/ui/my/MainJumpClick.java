/*
 * Click listener that goes from MyServiceActivity to MainActivity and tags the Intent with a jump
 * type.
 */
package ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.ui.main.MainActivity;
import com.talradex.tuntu.ui.my.MyServiceActivity;

public final class MainJumpClick implements View.OnClickListener {
    public final MyServiceActivity activity;

    @Override
    public final void onClick(View view) {
        Activity current = this.activity;
        Intent intent = new Intent(current, MainActivity.class);
        // The value is put as the String "1", not as an int, so it has to be read back with
        // getStringExtra.
        intent.putExtra("jumptype", "1");
        current.startActivity(intent);
    }

    public MainJumpClick(MyServiceActivity myServiceActivity) {
        this.activity = myServiceActivity;
    }
}
