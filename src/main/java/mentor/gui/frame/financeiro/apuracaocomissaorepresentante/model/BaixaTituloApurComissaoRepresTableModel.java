/*
 * Read-only table model in which each row wraps a title settlement. getValueAt reaches every
 * column through getBaixaTitulo: its identifier, its title's identifier, the liquidation date of
 * its settlement group, the title's person name and the settled value.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteBaixasPag;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BaixaTituloApurComissaoRepresTableModel extends StandardTableModel {

    public BaixaTituloApurComissaoRepresTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
        }
        // Indexes past 4 give Object here and null in getValueAt.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoComissaoRepresentanteBaixasPag vo = (ApuracaoComissaoRepresentanteBaixasPag) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every column dereferences getBaixaTitulo without a check, so each row must carry
                // a settlement; columns 1 and 3 also need its title.
                return vo.getBaixaTitulo().getIdentificador();
            case 1:
                return vo.getBaixaTitulo().getTitulo().getIdentificador();
            case 2:
                // The date comes from the group reached through getGrupoDeBaixaFormas; without it
                // the cell is null.
                return vo.getBaixaTitulo().getGrupoDeBaixaFormas() != null ? vo.getBaixaTitulo().getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao() : null;
            case 3:
                return vo.getBaixaTitulo().getTitulo().getPessoa() != null ? vo.getBaixaTitulo().getTitulo().getPessoa().getNome() : null;
            case 4:
                return vo.getBaixaTitulo().getValor();
        }
        return null;
    }
}
