/*
 * Checks with Robolectric that the category list shows six labelled rows in a fixed order, and
 * that clicking row i starts Curiosidad with the i-th phrase array and the i-th image array from
 * Referencias and then finishes Categoria. A separate test checks that clicking the close text
 * also finishes it. Every test builds its own activity, because each click under test ends the
 * activity it acts on.
 */
package com.zentevio.curiosidad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriaTest {

    private Categoria abrirCategoria() {
        // setup runs create, start and resume and makes the window visible, so the list adapter
        // and the click listeners exist before get returns the activity.
        return Robolectric.buildActivity(Categoria.class).setup().get();
    }

    @Test
    public void muestraLasSeisCategoriasEnElOrdenDelSwitch() {
        ListView lista = abrirCategoria().findViewById(R.id.miLista);
        String[] esperadas = {"Cultura general", "Cuerpo humano", "Animales", "Ciencia", "Historia", "Religión"};
        assertEquals(esperadas.length, lista.getAdapter().getCount());
        for (int i = 0; i < esperadas.length; i++) {
            // A null convertView makes the adapter inflate a fresh row, whose lista_recurso text
            // holds the label shown for that position.
            TextView fila = lista.getAdapter().getView(i, null, lista).findViewById(R.id.lista_recurso);
            assertEquals(esperadas[i], fila.getText().toString());
        }
    }

    @Test
    public void cadaFilaAbreCuriosidadConSusFrasesEImagenes() {
        Referencias apunte = new Referencias();
        int[][] imagenes = {apunte.getCultura(), apunte.getCuerpo(), apunte.getAnimal(),
                apunte.getCiencia(), apunte.getHistoria(), apunte.getReligion()};
        int[] frases = {R.array.uno, R.array.dos, R.array.tres, R.array.cuatro, R.array.cinco, R.array.seis};
        for (int fila = 0; fila < frases.length; fila++) {
            Categoria categoria = abrirCategoria();
            ListView lista = categoria.findViewById(R.id.miLista);
            // The row view passed is null, and position and id both equal the row index; the
            // assertions below show that this is enough for Categoria to pick the category.
            lista.performItemClick(null, fila, fila);

            Intent abierta = shadowOf(categoria).getNextStartedActivity();
            assertEquals(Curiosidad.class.getName(), abierta.getComponent().getClassName());
            Resources res = categoria.getResources();
            assertArrayEquals(res.getStringArray(frases[fila]), abierta.getStringArrayExtra("item"));
            assertArrayEquals(imagenes[fila], abierta.getIntArrayExtra("ref"));
            assertTrue(categoria.isFinishing());
        }
    }

    @Test
    public void cerrarTerminaCategoria() {
        Categoria categoria = abrirCategoria();
        categoria.findViewById(R.id.texto_curiosidad).performClick();
        assertTrue(categoria.isFinishing());
    }
}
