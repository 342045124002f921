/*
 * Edit panel for a TipoCooperado record with an identifier, a registration date and a required
 * description. currentObjectToScreen copies a loaded record into the fields and
 * screenToCurrentObject builds a fresh record back from them. dataAtualizacao has no field on
 * screen: it is held in this panel between those two calls so that it survives a round trip.
 * clearScreen resets it and stamps the registration date with the current date. isValidBeforeSave
 * checks the record already built from the screen, not the text fields.
 */
package mentor.gui.frame.cadastros.cooperados;

import com.touchcomp.basementor.model.vo.TipoCooperado;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

public class TipoCooperadoFrame extends BasePanel {

    Logger logger = Logger.getLogger(TipoCooperadoFrame.class);

    /**
     * Keeps the update timestamp of the loaded record so that screenToCurrentObject can copy it
     * onto the new object; otherwise a save would lose it.
     */
    private Timestamp dataAtualizacao;

    public TipoCooperadoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        txtDataCadastro.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Cliente");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Identificador");
        lblCodigo.setMinimumSize(new Dimension(200, 15));
        lblCodigo.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        contatoLabel17.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel17, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched. A record with a null identifier also
        // leaves whatever the identifier field already shows.
        if (currentObject != null) {
            TipoCooperado vo = (TipoCooperado) currentObject ;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());

            dataAtualizacao = vo.getDataAtualizacao();

            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new object instead of modifying the loaded one, so any property not
        // copied here is absent from currentObject afterwards.
        TipoCooperado vo = new TipoCooperado();

        // Only positive identifiers are copied. An empty field or 0 leaves the identifier null,
        // for example 0 gives a record without an identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoCooperado();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initFields() {
        txtDescricao.setColuns(100);
    }

    @Override
    public void clearScreen() {
        // The base clear runs first, so the stamped date and the reset timestamp are not
        // overwritten by it.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
    }

    /**
     * Expects currentObject to be a TipoCooperado already built by screenToCurrentObject; the
     * description is taken from it, so text typed after that build is not what gets checked. On
     * failure, focus moves to the description field.
     */
    @Override
    public boolean isValidBeforeSave() {
        TipoCooperado vo = (TipoCooperado) currentObject;

        Boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    private ContatoLabel contatoLabel17;
    private ContatoLabel lblCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private contato.swing.ContatoLongTextField txtIdentificador;

}
