package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;

/**
 * Signers of the SPED file (register J930). The main signers (substituto false) also show
 * whether the signer is the one responsible for the company; the signers of the substitute
 * file leave that column out, and the other columns keep their indices. The function and the
 * CRC's state are chosen from their registers.
 */
public class AssinanteArqSpedColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(AssinanteArqSpedColumnModel.class);

    public AssinanteArqSpedColumnModel(boolean substituto) {
        addColumn(criaColuna(0, 40, true, "Nome"));
        addColumn(criaColuna(1, 15, true, "CPF"));
        addColumn(comLista(criaColuna(2, 30, true, "Função"), FuncaoAssinanteSped.class, "codigo"));
        addColumn(criaColuna(3, 15, true, "CRC"));
        addColumn(comLista(criaColuna(4, 5, true, "UF CRC"), UnidadeFederativa.class, "sigla"));
        addColumn(criaColuna(5, 15, true, "Nr. Seq. CRC"));
        addColumn(criaColuna(6, 12, true, "Validade CRC"));
        addColumn(criaColuna(7, 30, true, "E-mail"));
        addColumn(criaColuna(8, 15, true, "Telefone"));
        if (!substituto) {
            addColumn(criaColuna(9, 10, true, "Responsável"));
        }
    }

    private TableColumn comLista(TableColumn coluna, Class classe, String ordem) {
        try {
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(new DefaultComboBoxModel(new CoreBaseDAO(classe).findAll(ordem).toArray()));
            coluna.setCellEditor(new DefaultCellEditor(combo));
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
        }
        return coluna;
    }
}
