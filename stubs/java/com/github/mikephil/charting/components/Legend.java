// Stand-in for MPAndroidChart 3.1's Legend (not served by Maven): the labelled colour keys of the data sets.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public float getFormSize() {
        return formSize;
    }

    /** Size in dp. */
    public void setFormSize(float size) {
        formSize = size;
    }
}
