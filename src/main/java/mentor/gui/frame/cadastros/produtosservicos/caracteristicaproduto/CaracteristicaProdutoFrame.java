/*
 * Maintains a product characteristic with an identifier, a description, a code and a type chosen
 * from a combo box filled through the type DAO. screenToCurrentObject builds a new object from the
 * widgets and upper-cases the description. isValidBeforeSave requires a description and a code,
 * checked in that order. afterShow loads the combo and turns its failures into
 * FrameDependenceException; when no types are found, the error links to the type registration
 * screen.
 */
package mentor.gui.frame.cadastros.produtosservicos.caracteristicaproduto;

import com.touchcomp.basementor.model.vo.CaracteristicaProduto;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.tipocaracteristicaproduto.TipoCaracteristicaProdutoFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.model.LinkClass;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CaracteristicaProdutoFrame extends BasePanel {

    /**
     * The logger is created under ProdutoFrame's class, so entries from this screen appear under
     * that name.
     */
    Logger logger = Logger.getLogger(ProdutoFrame.class);
    private MentorComboBox cmbTipoCaracteristica;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public CaracteristicaProdutoFrame() {
        initComponents();
        txtCodigo.setColuns(20);
        // The combo needs its DAO before afterShow calls updateComboBox, so it is set here in the
        // constructor.
        cmbTipoCaracteristica.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoCaracteristicaProduto());
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtCodigo = new ContatoTextField();
        cmbTipoCaracteristica = new MentorComboBox();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Tipo Característica Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // Fixed minimum and preferred sizes keep the code field 100 by 18 pixels regardless of its
        // content.
        txtCodigo.setMinimumSize(new Dimension(100, 18));
        txtCodigo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // As the last row, the combo takes all extra space through these weights, which keeps the
        // other rows packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoCaracteristica, gridBagConstraints);

        contatoLabel4.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left unchanged.
        CaracteristicaProduto vo = (CaracteristicaProduto) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            cmbTipoCaracteristica.setSelectedItem(vo.getTipoCaracteristicaProduto());
        }
    }

    @Override
    public void screenToCurrentObject() {
        CaracteristicaProduto vo = new CaracteristicaProduto();
        // The identifier is copied as is, including null when the field is empty.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        // The null check avoids calling toUpperCase on a missing description; for example, "cor
        // azul" is stored as "COR AZUL".
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }
        // The selected type is cast directly and may be null; isValidBeforeSave does not require
        // it.
        vo.setTipoCaracteristicaProduto((TipoCaracteristicaProduto) cmbTipoCaracteristica.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCaracteristicaProduto();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        CaracteristicaProduto vo = (CaracteristicaProduto) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Campo código é obrigatório.");
            txtCodigo.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbTipoCaracteristica.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Características de Produtos." + e.getMessage());
        } catch (final ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(TipoCaracteristicaProdutoFrame.class).setTexto("Primeiro cadastre os Tipos de Características de Produtos!"));
        }
    }

}
