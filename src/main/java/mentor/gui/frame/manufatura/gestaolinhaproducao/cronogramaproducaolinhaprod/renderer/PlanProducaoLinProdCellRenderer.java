/*
 * Renders a planning grid where each column is a working day of a cell and each row is one booked
 * occupation of that day. For cells holding an occupation it shows the value as multi-line HTML,
 * attaches a tooltip summarising the subdivision and the day's load, and paints the cell red when
 * the day's booked hours exceed its available hours.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.renderer;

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

import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.DiaTrabalhoCelPlanejProd;

public class PlanProducaoLinProdCellRenderer extends ContatoTableCellRenderer implements MouseListener {

    /**
     * The renderer listens to its own mouse events, but each handler below does nothing.
     */
    public PlanProducaoLinProdCellRenderer() {
        addMouseListener(this);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The table's object for this column is the day; the row index picks its occupation, so
        // rows past that day's occupation count keep the superclass rendering with no tooltip.
        DiaTrabalhoCelPlanejProd d = (DiaTrabalhoCelPlanejProd) ((ContatoTable) table).getObject(column);
        if (d.getOcupCelulaProdutiva().size() > row) {
            PrevOcupCelulaProdutiva os = (PrevOcupCelulaProdutiva) d.getOcupCelulaProdutiva().get(row);
            double ocupacaoCel = getTempoUtilizacaoCelula(d.getOcupCelulaProdutiva());
            c.setText(getFormateddText(value));
            String tool = "<html>";
            tool = tool + "<b>Produto: </b>";
            tool = tool + os.getSubdivisaoOsLinProd().getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            tool = tool + " - ";
            tool = tool + os.getSubdivisaoOsLinProd().getGradeCor().getProdutoGrade().getProduto().getNome();
            tool = tool + "<br><b>Grade: </b>";
            tool = tool + os.getSubdivisaoOsLinProd().getGradeCor().getCor().getNome();
            tool = tool + "<br><b>Quantidade: </b>";
            tool = tool + os.getSubdivisaoOsLinProd().getQuantidadePrevista();
            tool = tool + "<br><b>Tempo: </b>";
            tool = tool + os.getSubdivisaoOsLinProd().getHorasPrevistas();
            tool = tool + "<br><b>Tempo da OS no dia: </b>";
            tool = tool + os.getNumeroHoras();
            tool = tool + "<br><b>Tempo de Util. Célula: </b>";
            tool = tool + ocupacaoCel;
            tool = tool + "<br><b>Tempo disponível: </b>";
            tool = tool + d.getNumeroHorasDisponiveis();
            tool = tool + "<br><b>Diferença: </b>";
            // Difference is available minus booked hours, e.g. 8 available and 9.5 booked gives
            // -1.5, the same case that turns the cell red below.
            tool = tool + (d.getNumeroHorasDisponiveis().doubleValue() - ocupacaoCel);
            tool = tool + "</html>";
            c.setToolTipText(tool);
            if (ocupacaoCel > d.getNumeroHorasDisponiveis()) {
                c.setBackground(Color.RED);
            }
        }
        return c;
    }

    /**
     * Sums numeroHoras over all occupations of the day, giving the day's total booked hours.
     */
    private Double getTempoUtilizacaoCelula(List ocu) {
        double d = 0;
        for (Object o : ocu) {
            PrevOcupCelulaProdutiva os = (PrevOcupCelulaProdutiva) o;
            d = d + os.getNumeroHoras();
        }
        return d;
    }

    /**
     * Wraps the text in html tags and turns newline characters into br tags so the label can show
     * several lines; null stays null.
     */
    private String getFormateddText(Object value) {
        if(value != null){
            String aux = "<html>";
            aux = aux + value.toString().replaceAll("\\n", "<br>");
            aux = aux + "</html>";
            return aux;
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
