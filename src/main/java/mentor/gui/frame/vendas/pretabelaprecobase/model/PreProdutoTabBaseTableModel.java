/*
 * Backs the base price-table product grid, where each row object is a HashMap holding a
 * PreTabelaPrecoBaseProduto under the key "item". getValueAt reads product data and pricing fields
 * from that item, and setValueAt writes edited Doubles back onto the same object. Columns 0–5 show
 * product data and are read-only, while columns 6–14 are editable pricing fields. Editing a
 * minimum or maximum percentage recomputes the matching money values from the sale price, and
 * editing a money value recomputes the percentages. This keeps the two pairs tied to valorVenda.
 */
package mentor.gui.frame.vendas.pretabelaprecobase.model;

import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreProdutoTabBaseTableModel extends StandardTableModel {

    public PreProdutoTabBaseTableModel(List objects) {
        super(objects);
    }

    /**
     * Splits the columns by index: 0–5 are fixed product data and 6–14 are pricing values. Any
     * other index is not editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;

            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            case 13:
                return true;
            case 14:
                return true;
        		
            default:
                return false;
        }
    }

    /**
     * This count must match the fifteen columns added by PreProdutoTabBaseColumnModel, or the view
     * and the model indexes fall out of step.
     */
    @Override
    public int getColumnCount() {
        return 15;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;
            case 14:
                return Double.class;
        		
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap whose "item" entry is a PreTabelaPrecoBaseProduto. Any other
        // row type fails the cast here and in setValueAt.
        HashMap h = (HashMap) getObject(rowIndex);
        PreTabelaPrecoBaseProduto vo = (PreTabelaPrecoBaseProduto) h.get("item");
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getProduto().getEspecie().toString();
            case 4:
                return vo.getProduto().getSubEspecie().toString();
            case 5:
                return vo.getProduto().getFabricante().getNome();
            case 6:
                // A null cost is replaced with 0.0 on the item itself, so merely displaying the
                // row changes the object.
                if (vo.getValorCusto()==null) vo.setValorCusto(0.0);
                return vo.getValorCusto();
            case 7:
                return vo.getPercMinimo();
            case 8:
                return vo.getPercMaximo();
            case 9:
                return vo.getVlrMinimo();
            case 10:
                return vo.getVlrMaximo();
            case 11:
                return vo.getMargemLucro();
            case 12:
                return vo.getValorVenda();
            case 13:
                return vo.getPercComissaoPadrao();
            case 14:
                return vo.getPercBonusRep();


                
               
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    	HashMap h = (HashMap) getObject(row);
        PreTabelaPrecoBaseProduto vo = (PreTabelaPrecoBaseProduto) h.get("item");   	
        // Every editable column is declared as Double, so the value is cast directly. A cleared
        // cell (null) is stored as 0.0.
        Double vlr =(Double)aValue;
        vlr= vlr==null?0.0:vlr;
        switch (column) {
        	// Cost, margin, sale price, commission and bonus are stored without any recalculation.
        	// After a sale-price change, the min/max values and percentages keep their old figures
        	// until column 7, 8, 9 or 10 is edited again.
        	case 6:
        		vo.setValorCusto(vlr);
        		break;
            case 7:
            	vo.setPercMinimo(vlr);
            	// For example, with a sale price of 100 and a minimum percentage of 10, vlrMinimo
            	// becomes 100 - 0.10×100 = 90. The maximum value is recomputed from the current
            	// percMaximo at the same time.
            	recalcValores(vo);
                break;
            case 8:
            	vo.setPercMaximo(vlr);
            	recalcValores(vo);
                break;
            case 9:
            	vo.setVlrMinimo(vlr);
            	// For example, with a sale price of 100, a minimum value of 85 gives a minimum
            	// percentage of (100-85)/100×100 = 15. A maximum value of 120 gives
            	// (120-100)/100×100 = 20.
            	recalcPercs(vo);
                break;
            case 10:
            	vo.setVlrMaximo(vlr);
            	recalcPercs(vo);
                break;
            case 11:
            	vo.setMargemLucro(vlr);
                break;
            case 12:
            	vo.setValorVenda(vlr);
            	break;
            case 13:
            	vo.setPercComissaoPadrao(vlr);
            	break;
            case 14:
            	 vo.setPercBonusRep(vlr);
            	 break;
            	
        }
    }
    
    /**
     * Returns without change when there is no sale price or it is zero, which avoids dividing by
     * zero. Otherwise both percentages are rewritten from vlrMinimo and vlrMaximo, which must both
     * be non-null for the unboxing to succeed.
     */
    private void recalcPercs(PreTabelaPrecoBaseProduto vo){
    	if (vo.getValorVenda()==null || vo.getValorVenda()==0.0) return;
    	//%=[(PF-Vmin)/PF]X100
    	vo.setPercMinimo(((vo.getValorVenda()-vo.getVlrMinimo())/vo.getValorVenda())*100.0);
    	//%=[(Vmax-PF)/PF]X100
    	vo.setPercMaximo(((vo.getVlrMaximo()-vo.getValorVenda())/vo.getValorVenda())*100.0);
    }
    
    /**
     * There is no guard here, so valorVenda, percMinimo and percMaximo must all be non-null to
     * unbox. With a sale price of 0, both values come out as 0.
     */
    private void recalcValores(PreTabelaPrecoBaseProduto vo){
    	//Vmin=PF-[%min/100].PF
    	vo.setVlrMinimo((vo.getValorVenda()-((vo.getPercMinimo()/100.0)*vo.getValorVenda())));
    	//Vmax=[%max/100].PF+PF
    	vo.setVlrMaximo(((vo.getPercMaximo()/100.0)*vo.getValorVenda())+vo.getValorVenda());
    }




}
