/*
 * Lists the phrase categories from a string-array resource. Tapping one hands that category's
 * phrase array and its matching int array to Curiosidad, which shows them one at a time. The row
 * position alone picks the pair of resources, so the order of entries in the categoria array must
 * match the switch cases. Tapping the close text finishes the activity.
 */
package com.zentevio.curiosidad;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/** Muestra lista de categorias de frases curiosas */

public class Categoria extends AppCompatActivity {

    /**
     * Supplies the int arrays sent as "ref"; each getter is paired with one phrase array in the
     * switch below.
     */
    public Referencias apunte = new Referencias();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria);
        ListView lw = findViewById(R.id.miLista);
        TextView cerrar = findViewById(R.id.texto_curiosidad);
        ArrayList<String> lista = new ArrayList<>();
        String[] valores = getResources().getStringArray(R.array.categoria);
        for (int i = 0; i < valores.length; i++) {
            lista.add(valores[i]);
        }
        ArrayAdapter<String> manejadorLista = new ArrayAdapter<>(this,R.layout.lista_container,
                R.id.lista_recurso,lista);
        lw.setAdapter(manejadorLista);
        lw.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
							AdapterView<?> parent,
							View view,
							int pos,
                            long id) {
                        // Positions 0 to 5 map to resource arrays uno to seis, and any other
                        // position opens nothing. For example, tapping the third row (pos 2) sends
                        // the tres phrases with getAnimal().
                        switch (pos){
                            case 0:
                                obtenerItem(getResources().getStringArray(R.array.uno),apunte.getCultura());
                                break;
                            case 1:
                                obtenerItem(getResources().getStringArray(R.array.dos),apunte.getCuerpo());
                                break;
                            case 2:
                                obtenerItem(getResources().getStringArray(R.array.tres),apunte.getAnimal());
                                break;
                            case 3:
                                obtenerItem(getResources().getStringArray(R.array.cuatro),apunte.getCiencia());
                                break;
                            case 4:
                                obtenerItem(getResources().getStringArray(R.array.cinco),apunte.getHistoria());
                                break;
                            case 5:
                                obtenerItem(getResources().getStringArray(R.array.seis),apunte.getReligion());
                                break;
                        }
                    }
				}
        );
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Abre Curiosidad con las frases e imagenes de la categoria elegida
     * @param item: array de frases
     * @param ref: array de imagenes
     */
    protected void obtenerItem(String[] item, int[] ref){
        // Curiosidad reads both extras back under "item" and "ref" and uses ref[pos] for every
        // phrase index, so ref needs at least as many entries as item.
        final Intent i = new Intent(this, Curiosidad.class);
        i.putExtra("item",item);
        i.putExtra("ref",ref);
        // Finishing first takes this list off the back stack; Curiosidad starts a new Categoria on
        // back instead.
        finish();
        startActivity(i);
    }
}
