/*
 * Drives Curiosidad under Robolectric, always opened with the intent that a real click on a
 * Categoria row produces. It checks stepping with wrap-around, copying, the fullscreen image,
 * sharing, jumping to a typed position, going back and surviving recreation. pulsarFila stores the
 * extras in frases and ref, and muestra compares the screen against them, so pulsarFila must run
 * (through abrir) before any muestra call.
 */
package com.zentevio.curiosidad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CuriosidadTest {

    private String[] frases;
    private int[] ref;

    /** Pulsa la fila elegida de Categoria y guarda las frases e imagenes que pasa a Curiosidad. */
    private Intent pulsarFila(int fila) {
        Categoria categoria = Robolectric.buildActivity(Categoria.class).setup().get();
        ListView lista = categoria.findViewById(R.id.miLista);
        lista.performItemClick(null, fila, fila);
        Intent intent = shadowOf(categoria).getNextStartedActivity();
        frases = intent.getStringArrayExtra("item");
        ref = intent.getIntArrayExtra("ref");
        return intent;
    }

    /** Abre Curiosidad como lo hace la app: desde la fila elegida de Categoria. */
    private ActivityController<Curiosidad> abrir(int fila) {
        // Passing the captured intent gives Curiosidad the same item and ref extras it gets in the
        // app, rather than hand-built ones.
        return Robolectric.buildActivity(Curiosidad.class, pulsarFila(fila)).setup();
    }

    private static int imagen(ImageView iv) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with entries of ref.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /** Comprueba frase, imagen y posicion mostradas para la frase numero n (desde 1). */
    private void muestra(Curiosidad a, int n) {
        assertEquals(frases[n - 1], ((TextView) a.findViewById(R.id.texto_curiosidad)).getText().toString());
        assertEquals(ref[n - 1], imagen(a.findViewById(R.id.imagen_curiosidad)));
        // The screen counts positions from 1, while frases and ref are indexed from 0: n = 2 reads
        // frases[1] and expects the text "2".
        assertEquals(Integer.toString(n), ((EditText) a.findViewById(R.id.editpos)).getText().toString());
    }

    private static void pulsar(Curiosidad a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void muestraLaPrimeraFraseYCargaElAnuncio() {
        Curiosidad a = abrir(2).get();
        muestra(a, 1);
        // In this test setup the ad view shows "Anuncio" only after loadAd, so the text proves the
        // activity requested an ad.
        assertEquals("Anuncio", ((PublisherAdView) a.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void siguienteYAnteriorRecorrenLasFrasesDandoLaVuelta() {
        Curiosidad a = abrir(0).get();
        // Trace: start at 1, next gives 2, previous twice gives 1 and then wraps to the last
        // phrase, and next from the last wraps back to 1.
        pulsar(a, R.id.tvSig);
        muestra(a, 2);
        pulsar(a, R.id.tvPrev);
        pulsar(a, R.id.tvPrev);
        muestra(a, frases.length);
        pulsar(a, R.id.tvSig);
        muestra(a, 1);
    }

    @Test
    public void pulsarLaFraseLaCopia() {
        Curiosidad a = abrir(1).get();
        pulsar(a, R.id.tvSig);
        pulsar(a, R.id.texto_curiosidad);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // One next step made the second phrase current, so frases[1] is what the clipboard must
        // hold.
        assertEquals(frases[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("La frase se ha copiado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laImagenSeAbreAPantallaCompletaYSeCierra() {
        Curiosidad a = abrir(3).get();
        pulsar(a, R.id.tvSig);
        pulsar(a, R.id.imagen_curiosidad);
        Dialog fullscreen = ShadowDialog.getLatestDialog();
        assertTrue(fullscreen.isShowing());
        ImageView iv = fullscreen.findViewById(R.id.img_frase_fullscreen);
        // The dialog shows the image of the current phrase, position 2 here, so it must match
        // ref[1].
        assertEquals(ref[1], imagen(iv));
        iv.performClick();
        assertFalse(fullscreen.isShowing());
    }

    @Test
    public void losTresIconosCompartenLaFraseActual() {
        Curiosidad a = abrir(4).get();
        // Previous from the first phrase wraps to the last, which is why every share must carry
        // frases[frases.length - 1].
        pulsar(a, R.id.tvPrev);
        for (int id : new int[]{R.id.imageT, R.id.imas, R.id.imass}) {
            pulsar(a, id);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the chooser started by its own icon.
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, envio.getAction());
            assertEquals("text/plain", envio.getType());
            assertEquals(frases[frases.length - 1], envio.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** Abre el dialogo de posicion y escribe el texto dado en eTPos. */
    private Dialog dialogoPosicion(Curiosidad a, String texto) {
        pulsar(a, R.id.editpos);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.eTPos)).setText(texto);
        return d;
    }

    private static void aceptar(Dialog d) {
        d.findViewById(R.id.bAceptar).performClick();
        assertFalse(d.isShowing());
    }

    private static void intro(Dialog d) {
        // Only the key-down event is sent, so the dialog must already close on it, without a
        // matching key-up.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(d.isShowing());
    }

    @Test
    public void saltaALaFraseEscrita() {
        Curiosidad a = abrir(5).get();
        Dialog d = dialogoPosicion(a, "2");
        TextView enunciado = d.findViewById(R.id.tVPosEnun);
        // The prompt appends the valid range: for a category with three phrases it ends in " (1 ~
        // 3)".
        assertEquals(a.getString(R.string.enunpos) + " (1 ~ " + frases.length + ")", enunciado.getText().toString());
        aceptar(d);
        muestra(a, 2);

        intro(dialogoPosicion(a, "1"));
        muestra(a, 1);
    }

    @Test
    public void reglasDelSaltoVacioFueraDeRangoYCancelar() {
        Curiosidad a = abrir(0).get();
        // Moving to phrase 2 first makes it visible that an empty entry, by button or by Enter,
        // leaves the position unchanged.
        pulsar(a, R.id.tvSig);
        aceptar(dialogoPosicion(a, ""));
        muestra(a, 2);
        intro(dialogoPosicion(a, ""));
        muestra(a, 2);

        // Every out-of-range entry lands on the last phrase: 0, N + 1, and a number too large for
        // an int. Before each of them, next wraps from N to 1, so the jump back to N shows.
        aceptar(dialogoPosicion(a, "0"));
        muestra(a, frases.length);
        pulsar(a, R.id.tvSig);
        intro(dialogoPosicion(a, Integer.toString(frases.length + 1)));
        muestra(a, frases.length);
        pulsar(a, R.id.tvSig);
        aceptar(dialogoPosicion(a, "99999999999"));
        muestra(a, frases.length);
        pulsar(a, R.id.tvSig);
        intro(dialogoPosicion(a, "99999999999"));
        muestra(a, frases.length);

        Dialog d = dialogoPosicion(a, "1");
        // Cancel closes the dialog without jumping, so the last phrase stays shown even though "1"
        // was typed.
        d.findViewById(R.id.bCancelar).performClick();
        assertFalse(d.isShowing());
        muestra(a, frases.length);
    }

    @Test
    public void atrasYCerrarVuelvenACategoria() {
        Curiosidad a = abrir(0).get();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both halves of the back press are sent. They must start Categoria again and finish
        // Curiosidad, the same result the close text gives below.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Categoria.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        Curiosidad b = abrir(0).get();
        pulsar(b, R.id.text_cerrar);
        assertEquals(Categoria.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void alRotarSigueLaMismaFrase() {
        ActivityController<Curiosidad> controller = abrir(1);
        pulsar(controller.get(), R.id.tvSig);
        // recreate destroys and rebuilds the activity with its saved state, as a rotation does, so
        // position 2 must survive it.
        controller.recreate();
        muestra(controller.get(), 2);
    }

    @Test
    public void cadaCategoriaTieneUnaImagenQueCargaPorFrase() {
        Context context = RuntimeEnvironment.getApplication();
        for (int fila = 0; fila < 6; fila++) {
            pulsarFila(fila);
            // Extra images are allowed, but every phrase needs one, and each of those ids must
            // resolve to a drawable that loads.
            assertTrue(ref.length >= frases.length);
            for (int i = 0; i < frases.length; i++) {
                assertNotNull(ContextCompat.getDrawable(context, ref[i]));
            }
        }
    }
}
