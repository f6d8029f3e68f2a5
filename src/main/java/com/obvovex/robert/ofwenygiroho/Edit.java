package com.obvovex.robert.ofwenygiroho;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Started by Start's menu Edit with the song's title, stanza and number. Save stores the changed
 * song through DBHelper.updateSong and shows it again in Start.
 */
public class Edit extends AppCompatActivity {
    EditText txtTitle;
    EditText txtStanza;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // Start passes the number as text; Save parses it, so it must hold a whole number.
        final String number = getIntent().getStringExtra("number");
        txtTitle = findViewById(R.id.txtTitle);
        txtStanza = findViewById(R.id.txtStanza);
        txtTitle.setText(getIntent().getStringExtra("title"));
        txtStanza.setText(getIntent().getStringExtra("stanza"));

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DBHelper(Edit.this).updateSong(Integer.parseInt(number),
                        txtTitle.getText().toString(), txtStanza.getText().toString());
                // The Start that opened this screen shows the old text, so it is replaced by one
                // on the same song.
                Intent intent = new Intent(Edit.this, Start.class);
                intent.putExtra("number", number);
                // CLEAR_TOP finishes the Start below this screen and everything above it, so Back
                // cannot reach the old text.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing keeps the edit form out of the back stack.
                finish();
            }
        });
    }
}
