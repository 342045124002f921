/*
 * Backs a nine-column table of DocumentosRefNFProdutorPR rows and follows the same column layout
 * and rules as DocRefNFMod1aTableModel. getValueAt and setValueAt translate column indexes into
 * reads and writes on the row object. isCellEditable freezes the hand-entered fields once a
 * NotaFiscalTerceiros is linked. Clicks in the search columns 6 and 8 come in through action,
 * which uses FinderFrame either to choose the emissor or to fill the whole row from a selected
 * third-party note.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefNFProdutorPR;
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
public class DocRefNFProdutorTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(DocRefNFProdutorTableModel.class);

    public DocRefNFProdutorTableModel(List objects) {
        super(objects);
    }

    /**
     * Fields the column 8 search can fill (series, number, date, emissor search and model) are
     * editable only while getNotaTerceiros() is null. The column 8 search itself is always
     * allowed. The identifier and the emissor-derived columns 4 and 5 can never be edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefNFProdutorPR documento = (DocumentosRefNFProdutorPR) getObject(rowIndex);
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
     * Columns 6 and 8 report ContatoButton; these are the two columns action reacts to. Column 7
     * reports String.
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
     * Columns 4 and 5 depend on an emissor and yield null without one. Column 5 walks emissor,
     * endereço, cidade and UF to reach the state sigla. The search columns 6 and 8 carry no data
     * and return null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefNFProdutorPR documento = (DocumentosRefNFProdutorPR) getObject(rowIndex);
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
     * Only series, number, date and model (1, 2, 3, 7) can be written; any other column index is
     * silently ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefNFProdutorPR documento = (DocumentosRefNFProdutorPR) getObject(row);
        switch (column) {
        case 1:
            documento.setSerie((String) aValue);
            break;
        case 2:
            documento.setNumero((Integer) aValue);
            break;
        case 3:
            // The incoming value is cast to String and parsed by DateUtil.strToDate, so the date
            // editor is expected to supply text.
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
        // This must stay at nine to match the indexes 0 to 8 handled in every switch above.
        return 9;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // The finder's result is stored as the emissor even when it is null, which then blanks
        // columns 4 and 5.
        if (column==6) {
            DocumentosRefNFProdutorPR documento = (DocumentosRefNFProdutorPR) getObject(row);
            Pessoa pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
            documento.setEmissor(pessoa);
        } else if (column==8){
            // preenche o documento a partir de uma nota de terceiros selecionada
            DocumentosRefNFProdutorPR documento = (DocumentosRefNFProdutorPR) getObject(row);
            NotaFiscalTerceiros nf = (NotaFiscalTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
            // A null result leaves the row as it was. Otherwise the note's entry date becomes the
            // emission date, and the emissor comes from the note's UnidadeFatFornecedor, then its
            // fornecedor, then that person. After setNotaTerceiros the hand-edit columns become
            // read-only.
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
