/*
 * Shows each VendaServicosTouchBancoHoras row as a six-column hours-bank table. Identifier,
 * description and total hours are read directly. Used and available hours are summed again on
 * every read from the row's linked ItemOutrosServApVincBancHoras entries. Edits reach only
 * description, total hours and the active flag, and are written straight into the row object.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import com.touchcomp.basementor.model.vo.ItemOutrosServApVincBancHoras;
import com.touchcomp.basementor.model.vo.VendaServicosTouchBancoHoras;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemBancoHorasTableModel extends StandardTableModel {
    
    public ItemBancoHorasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only description, total hours and active can be edited; the two computed hour columns
        // change only through the linked entries.
        switch (columnIndex) {
            case 1: return true;
            case 2: return true;
            case 5: return true;
            default: return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return Double.class;
            case 3: return Double.class;
            case 4: return Double.class;
            case 5: return Boolean.class;
            default: return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        VendaServicosTouchBancoHoras vo = (VendaServicosTouchBancoHoras) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return vo.getIdentificador();
            case 1: return vo.getDescricao();
            case 2: return vo.getTotalHoras();
            case 3: return getHorasUtilizadas(vo);
            case 4: return getHorasRestantes(vo);
            // The short flag shows as a checkbox: 1 is checked, while 0 or null is unchecked.
            case 5: return (vo.getAtivo() != null && vo.getAtivo()==1);
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        VendaServicosTouchBancoHoras vo = (VendaServicosTouchBancoHoras) getObject(row);
        switch (column) {
            case 1: vo.setDescricao((String) aValue); break;
            case 2: vo.setTotalHoras((Double) aValue); break;
            // The boolean is stored back as short 1 or 0, the inverse of the reading in
            // getValueAt.
            case 5: vo.setAtivo((Boolean) aValue?(short)1:(short)0);
        }
    }
    
    /**
     * Adds horasUtilizadas over every linked entry; an empty link list gives 0.
     */
    private Double getHorasUtilizadas(VendaServicosTouchBancoHoras vo){
        Double soma = 0d;
        for (ItemOutrosServApVincBancHoras it: vo.getVinculacoesBancoHoras()){
            soma += it.getHorasUtilizadas();
        }
        return soma;
    }
    
    /**
     * Takes total hours minus the same sum as getHorasUtilizadas, e.g. a total of 10 with links of
     * 2.5 and 3 gives 4.5, and nothing stops the result from going negative. Each link is also
     * printed to standard output.
     */
    private Double getHorasRestantes(VendaServicosTouchBancoHoras vo){
        Double soma = 0d;
        for (ItemOutrosServApVincBancHoras it: vo.getVinculacoesBancoHoras()){
            System.out.println(it.getItemOutrosServicos().getRelPessoaContato().getNrProtocolo() +
                    " tempo Total: " + it.getItemOutrosServicos().getTempoTotal() + " tempo faturar: " + 
                    it.getItemOutrosServicos().getTempoFaturar() + " tempo banco horas: "+
                    it.getItemOutrosServicos().getTempoBancoHoras() + " horas utilizadas: " + 
                    it.getHorasUtilizadas());
            
            soma += it.getHorasUtilizadas();
        }
        return vo.getTotalHoras() - soma;
    }

}
