/*
 * Shows one phrase and its image at a time from the two arrays passed in by Categoria, with a
 * single index pos shared by every handler. Next and previous wrap around the ends, and a dialog
 * jumps to a typed number. Tapping the text copies it, tapping the image opens it full screen, and
 * three icons share the phrase through a chooser. Each handler that changes pos then refreshes the
 * counter, text, image and scroll together. pos survives recreation through the saved state, and
 * back opens a fresh Categoria.
 */
package com.zentevio.curiosidad;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/** Gestiona las frases de cada categoria */

public class Curiosidad extends AppCompatActivity {

    /**
     * Keeps the activity at hand for building dialogs and drawables inside the anonymous
     * listeners.
     */
    final Context context = this;
    int height;
    int width;
    TextView tvA;//Texto frase
    TextView tvSig;//Enlace siguiente frase
    TextView tvPrev;//Enlace frase anterior
    TextView tvC;//Enlace atras
    ImageView ivA;//Imagen frase
    ImageView ivT;//Icono compartir
    ImageView imas;//Icono compartir
    ImageView imass;//Icono compartir
    EditText etPos;
    /**
     * Runs parallel with ref: index pos selects both the phrase and its image, and the counter
     * shows pos + 1.
     */
    private String[] frases;//Texto de frases
    private int[] ref;//Direccion imagenes
    public boolean controlEvento=false;
    public float x1 = 0, x2 = 0;
    /**
     * Zero-based index into frases and ref, kept between 0 and frases.length - 1 by the methods
     * that move it.
     */
    private int pos = 0;

    private boolean tecladoAbierto = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curiosidad);

        // Anuncios publi
        PublisherAdView adView = this.findViewById(R.id.adView);
        // Requests an ad for the banner in the layout before the phrase views are set up.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        final Intent i = getIntent();
        // Reads the arrays Categoria put under the same two keys.
        frases = i.getStringArrayExtra("item");
        ref = i.getIntArrayExtra("ref");
        etPos = findViewById(R.id.editpos);
        tvA = findViewById(R.id.texto_curiosidad);
        tvC = findViewById(R.id.text_cerrar);
        ivA = findViewById(R.id.imagen_curiosidad);
        imass = findViewById(R.id.imass);
        imas = findViewById(R.id.imas);
        ivT = findViewById(R.id.imageT);

        // Draws phrase 0 first; when the activity is being recreated, the block below replaces it
        // with the saved position.
        ivA.setImageDrawable(ContextCompat.getDrawable(context, ref[pos]));
        tvA.setMovementMethod(new ScrollingMovementMethod());

        etPos.setText(Integer.toString(pos+1));
        tvA.setText(frases[pos]);
        tvA.scrollTo(0, 0);
        // Restores the pos saved in onSaveInstanceState and redraws with it, for example after a
        // rotation.
        if (savedInstanceState != null){
            pos = savedInstanceState.getInt("posActual");
            etPos.setText(Integer.toString(pos+1));
            tvA.setText(frases[pos]);
            ivA.setImageDrawable(ContextCompat.getDrawable(context, ref[pos]));
            tvA.scrollTo(0, 0);
        }

        /** Copia frase al pulsar sobre ella */
        tvA.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // The copy only runs on API level 11 or above; on older devices the tap does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Frase", tvA.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast t = Toast.makeText(getApplicationContext(),"La frase se ha copiado",Toast.LENGTH_SHORT);
                    t.show();
                }
            }
        });

        /** Cargar imagenes en modo fullscreen */
        ivA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new title-less dialog is built on each image tap and holds the current image;
                // tapping the enlarged image closes it.
                final Dialog fullscreen = new Dialog(context);
                fullscreen.requestWindowFeature(Window.FEATURE_NO_TITLE);

                fullscreen.setContentView(R.layout.ifullscreen);
                ImageView ivFullscreen = fullscreen.findViewById(R.id.img_frase_fullscreen);

                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(context,ref[pos]));

                fullscreen.show();
                ivFullscreen.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        fullscreen.dismiss();
                    }
                });
            }
        });

        /** Acciones en el vector de frases */
        tvSig = findViewById(R.id.tvSig);
        tvSig.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves pos one step with wrap-around, then redraws, so next from the last phrase
                // shows phrase 1 again.
                obtenerFraseConsecutiva(+1);
                tvA.setText(frases[pos]);
                ivA.setImageDrawable(ContextCompat.getDrawable(context, ref[pos]));
                tvA.scrollTo(0, 0);
                etPos.setText(Integer.toString(pos + 1));
            }
        });

        tvPrev = findViewById(R.id.tvPrev);
        tvPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Previous from the first phrase wraps to the last one.
                obtenerFraseConsecutiva(-1);
                tvA.setText(frases[pos]);
                ivA.setImageDrawable(ContextCompat.getDrawable(context, ref[pos]));
                tvA.scrollTo(0, 0);
                etPos.setText(Integer.toString(pos + 1));
            }
        });

        /** Acciones compartir frase */
        ivT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All three share icons send the current phrase, with an empty first argument.
                compartir("",frases[pos]);
            }
        });
        imas.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                compartir("",frases[pos]);
            }
        });
        imass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compartir("",frases[pos]);
            }
        });
        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atras();
            }
        });

        /** Dialogo de cambio de posicion */
        etPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dPosicion = new Dialog(context);
                dPosicion.setContentView(R.layout.numerofrase);
                dPosicion.setTitle("Número de frase");

                TextView tvenun = dPosicion.findViewById(R.id.tVPosEnun);
                // The prompt shows the valid range, for example "(1 ~ 40)" for forty phrases.
                tvenun.setText(getText(R.string.enunpos) + " (1 ~ " + frases.length + ")");

                final EditText detPos = dPosicion.findViewById(R.id.eTPos);

                DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dPosicion, int keyCode, KeyEvent key) {
                        // Enter applies the number just as the accept button does. Other keys
                        // return false, so the dialog handles them normally. An empty field leaves
                        // pos unchanged but still refreshes the views and closes the dialog.
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            String posicionReq = detPos.getText().toString();
                            if (!posicionReq.isEmpty()) {
                                try {
                                    obtenerFrasePos(Integer.parseInt(posicionReq));
                                } catch (NumberFormatException e) {
                                    // Too long for an int, so out of range: the last phrase.
                                    obtenerFrasePos(Integer.MAX_VALUE);
                                }
                            }
                            etPos.setText(Integer.toString(pos + 1));
                            tvA.setText(frases[pos]);
                            ivA.setImageDrawable(ContextCompat.getDrawable(context, ref[pos]));
                            tvA.scrollTo(0, 0);
                            dPosicion.dismiss();
                            return true;
                        }
                        return false;
                    }
                };
                dPosicion.setOnKeyListener(keyListener);

                // Runs the same parse, refresh and dismiss steps as the Enter key path.
                TextView bAceptar = dPosicion.findViewById(R.id.bAceptar);
                bAceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String posicionReq = detPos.getText().toString();
                        if (!posicionReq.isEmpty()){
                            try {
                                obtenerFrasePos(Integer.parseInt(posicionReq));
                            } catch (NumberFormatException e) {
                                // Too long for an int, so out of range: the last phrase.
                                obtenerFrasePos(Integer.MAX_VALUE);
                            }
                        }
                        etPos.setText(Integer.toString(pos + 1));
                        tvA.setText(frases[pos]);
                        ivA.setImageDrawable(ContextCompat.getDrawable(context, ref[pos]));
                        tvA.scrollTo(0, 0);
                        dPosicion.dismiss();
                    }
                });

                TextView bCancelar = dPosicion.findViewById(R.id.bCancelar);
                bCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dPosicion.dismiss();
                    }
                });

                dPosicion.show();
            }
        });
    }

    /**
     * Buscar una frase en una posicion concreta del array
     * @param posicionNueva: posicion de la frase solicitada
     */
    public void obtenerFrasePos(int posicionNueva){
        // Converts a one-based number to the zero-based pos: with 10 phrases, 4 gives pos 3.
        // Anything outside 1 to length, including 0 and negatives, lands on the last phrase, pos
        // 9.
        if (posicionNueva>0 && posicionNueva<=frases.length){
            pos = posicionNueva;
            pos--;
        } else{
            pos = frases.length-1;
        }
    }

    /**
     * Recorre el array de frase una a una hacia adelante/hacia atras según rec
     * @param rec: +1 hacia adelante, -1 hacia atrás en el vector de frases
     */
    protected void obtenerFraseConsecutiva(int rec){
        // Only +1 and -1 move pos; any other value leaves it unchanged. Going forward past the
        // last index wraps to 0: with 5 phrases, pos 4 becomes 0.
        if (rec == +1){
            if (pos+rec<frases.length){
                pos+=rec;
            } else {
                pos = 0;
            }
        }
        // Going back from 0 gives -1, which fails the check and wraps to the last index.
        if (rec == -1){
            if (pos+rec>-1){
                pos+=rec;
            } else {
                pos = frases.length-1;
            }
        }
    }

    /**
     * Compartir frase
     * @param tw: vacio
     * @param frase: cadena de la frase a compartir
     */
    private void compartir(String tw, String frase) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, frase);
        // The chooser lets the user pick which app receives the plain text.
        startActivity(Intent.createChooser(sendIntent, "Selecciona app para compartir"));
    }

    @Override
    public void onBackPressed(){
        // Starts a new Categoria and finishes this one, because Categoria finished itself when it
        // opened this screen.
        final Intent atras = new Intent(this, Categoria.class);
        finish();
        startActivity(atras);
    }

    /**
     * Lets the back text behave like the system back key.
     */
    protected void atras (){
        onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle out) throws NullPointerException {
        super.onSaveInstanceState(out);
        // Stores the index under "posActual", the key onCreate reads when the activity is
        // recreated.
        out.putInt("posActual",pos);
    }

}
