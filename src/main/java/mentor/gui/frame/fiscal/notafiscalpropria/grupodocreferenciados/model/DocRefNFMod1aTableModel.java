/*
 * Backs a nine-column Swing table of DocumentosRefMod1APR rows. getValueAt and setValueAt map each
 * column index to a field of the row object. isCellEditable locks the typed fields once a
 * NotaFiscalTerceiros is linked to the row. Columns 6 and 8 are the columns that action handles,
 * and each opens a finder: column 6 picks the emissor, and column 8 picks a third-party note and
 * copies its data into the row.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefMod1APR;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class DocRefNFMod1aTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(DocRefNFMod1aTableModel.class);

    public DocRefNFMod1aTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 1, 2, 3, 6 and 7 (series, number, date, emissor search and model) stay editable only
     * while no third-party note is linked, so values copied by the column 8 search can't be
     * overwritten by hand. Column 8 is always active, so the linked note can be replaced. Columns
     * 0, 4 and 5 (identifier, emissor name and UF) are display-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefMod1APR documento = (DocumentosRefMod1APR) getObject(rowIndex);
        switch (columnIndex) {
	        case 0:
	            return false;
	        case 1:
	            return documento.getNotaTerceiros()==null;
	        case 2:
	            return documento.getNotaTerceiros()==null;
	        case 3:
	            return documento.getNotaTerceiros()==null;
	        case 4:
	            return false;
	        case 5:
	            return false;
	        case 6:
	            return documento.getNotaTerceiros()==null;
	        case 7:
	            return documento.getNotaTerceiros()==null;
	        case 8:
	            return true;
	        default:
	            return false;
        }
    }

    /**
     * Columns 6 and 8 report ContatoButton; these are the two columns that action reacts to.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
	        case 0:
	            return Long.class;
	        case 1:
	            return String.class;
	        case 2:
	            return Integer.class;
	        case 3:
	            return Date.class;
	        case 4:
	            return String.class;
	        case 5:
	            return String.class;
	        case 6:
	            return ContatoButton.class;
	        case 7:
	            return String.class;
	        case 8:
	            return ContatoButton.class;
	        default:
	            return Object.class;
		}
    }

    /**
     * Button columns 6 and 8 hold no value and return null. Columns 4 and 5 read through the
     * emissor and return null while none is set. The UF value follows emissor, endereço, cidade,
     * UF and then sigla.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefMod1APR documento = (DocumentosRefMod1APR) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            return documento.getIdentificador();
        case 1:
            return documento.getSerie();
        case 2:
            return documento.getNumero();
        case 3:
            return documento.getDataEmissao();
        case 4:
            if (documento.getEmissor()!=null) {
                return documento.getEmissor().getNome();
            } return null;
        case 5:
            if (documento.getEmissor()!=null) {
                return documento.getEmissor().getEndereco().getCidade().getUf().getSigla();
            } return null;
        case 6:
            return null;
        case 7:
            return documento.getModeloDocFiscal();
        case 8:
            return null;       
        default:
            return null;
        }
    }

    /**
     * Only columns 1, 2, 3 and 7 are written; edits reported for any other column are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefMod1APR documento = (DocumentosRefMod1APR) getObject(row);
        switch (column) {
        case 1:
            documento.setSerie((String) aValue);
            break;
        case 2:
            documento.setNumero((Integer) aValue);
            break;
        case 3:
            // The value is cast to String, so the date editor must hand over text, which
            // DateUtil.strToDate turns into the stored Date.
            documento.setDataEmissao(DateUtil.strToDate((String) aValue));
            break;
        case 7:
            documento.setModeloDocFiscal((ModeloDocFiscal) aValue);
        default:
            break;
        }
    }

    @Override
    public int getColumnCount() {
        // This must agree with the nine indexes, 0 to 8, handled by the switch statements above.
        return 9;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // Whatever the person finder returns, null included, replaces the emissor. Columns 4 and 5
        // then show that person's name and UF.
        if (column==6) {
            DocumentosRefMod1APR documento = (DocumentosRefMod1APR) getObject(row);
            Pessoa pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
            documento.setEmissor(pessoa);
        } else if (column==8){
            // preenche o documento a partir de uma nota de terceiros selecionada
            DocumentosRefMod1APR documento = (DocumentosRefMod1APR) getObject(row);
            NotaFiscalTerceiros nf = (NotaFiscalTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
            // The row is left untouched when the search yields no note. Otherwise the note's entry
            // date becomes the emission date and the person of the supplier's fornecedor becomes
            // the emissor. Linking the note through setNotaTerceiros also makes isCellEditable
            // lock columns 1, 2, 3, 6 and 7.
            if (nf!=null) {
                documento.setDataEmissao(nf.getDataEntrada());
                documento.setEmissor(nf.getUnidadeFatFornecedor().getFornecedor().getPessoa());
                documento.setModeloDocFiscal(nf.getModeloDocFiscal());
                documento.setNotaTerceiros(nf);
                documento.setNumero(nf.getNumeroNota());
                documento.setSerie(nf.getSerie());
            }           
        }
    }

}
