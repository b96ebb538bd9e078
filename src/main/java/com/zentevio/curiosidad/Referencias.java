/*
 * Supplies, for each of the six categories, an array of three drawable resource ids. Categoria
 * sends this array to Curiosidad as the ref extra, next to the phrase array of the same category
 * (getCultura goes with R.array.uno, on through getReligion with R.array.seis).
 */
package com.zentevio.curiosidad;

/** Imagenes de cada categoria, una por frase y en el mismo orden que su array de frases */

public class Referencias {

    /**
     * Each getter builds a new array on every call, so a caller that changes it affects no other
     * caller.
     */
    public int[] getCultura() {
        return new int[]{R.drawable.cultura1, R.drawable.cultura2, R.drawable.cultura3};
    }

    public int[] getCuerpo() {
        return new int[]{R.drawable.cuerpo1, R.drawable.cuerpo2, R.drawable.cuerpo3};
    }

    public int[] getAnimal() {
        return new int[]{R.drawable.animal1, R.drawable.animal2, R.drawable.animal3};
    }

    public int[] getCiencia() {
        return new int[]{R.drawable.ciencia1, R.drawable.ciencia2, R.drawable.ciencia3};
    }

    public int[] getHistoria() {
        return new int[]{R.drawable.historia1, R.drawable.historia2, R.drawable.historia3};
    }

    public int[] getReligion() {
        return new int[]{R.drawable.religion1, R.drawable.religion2, R.drawable.religion3};
    }
}
