/*
 * Renders cells of a table whose columns are working days and whose rows index into each day's
 * predicted occupations. For an occupied row it shows the value as multi-line HTML. Its tooltip
 * compares the subdivision's hours, this occupation's hours, the day's total booked hours and the
 * hours available. A day booked beyond its available hours is painted red.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.renderer;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.DiaTrabalhoCelPlanejProdSobEnc;

public class PlanProducaoSobEncCellRenderer extends ContatoTableCellRenderer implements MouseListener {

    public PlanProducaoSobEncCellRenderer() {
        addMouseListener(this);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The column index picks the day object from the table, and the row index then selects one
        // of that day's occupations; rows past the end of the day's list get no tooltip.
        DiaTrabalhoCelPlanejProdSobEnc dia = (DiaTrabalhoCelPlanejProdSobEnc) ((ContatoTable) table).getObject(column);
        if (dia.getOcupCelulaProdutiva().size() > row) {
            PrevOcupCelulaProdutiva ocupacao = dia.getOcupCelulaProdutiva().get(row);
            // Sum of numeroHoras over all occupations of the day; for example, bookings of 3 and 6
            // hours against 8 available give a difference of -1 and a red cell.
            double ocupacaoCel = getTempoUtilizacaoCelula(dia.getOcupCelulaProdutiva());
            label.setText(getFormateddText(value));
            String tool = "<html>";
            tool += "<br><b>Tempo: </b>";
            tool += ocupacao.getSubdivisaoOsSobEnc().getHorasPrevistas();
            tool += "<br><b>Tempo da OS no dia: </b>";
            tool += ocupacao.getNumeroHoras();
            tool += "<br><b>Tempo de Util. Célula: </b>";
            tool += ocupacaoCel;
            tool += "<br><b>Tempo disponível: </b>";
            tool += dia.getNumeroHorasDisponiveis();
            tool += "<br><b>Diferença: </b>";
            tool += (dia.getNumeroHorasDisponiveis() - ocupacaoCel);
            tool += "</html>";
            label.setToolTipText(tool);
            if (ocupacaoCel > dia.getNumeroHorasDisponiveis()) {
                label.setBackground(Color.RED);
            }
        } else {
            label.setToolTipText(null);
        }
        return label;
    }

    private Double getTempoUtilizacaoCelula(List ocupacoes) {
        double total = 0;
        for (Object item : ocupacoes) {
            PrevOcupCelulaProdutiva ocupacao = (PrevOcupCelulaProdutiva) item;
            total += ocupacao.getNumeroHoras();
        }
        return total;
    }

    /**
     * Turns line breaks into <br> inside an html wrapper so the JLabel shows several lines instead
     * of one; a null value stays null.
     */
    private String getFormateddText(Object value) {
        if (value != null) {
            String texto = "<html>";
            texto += value.toString().replaceAll("\\n", "<br>");
            texto += "</html>";
            return texto;
        }
        return null;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
