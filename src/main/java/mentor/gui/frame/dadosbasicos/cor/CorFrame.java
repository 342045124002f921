/*
 * Edits a Cor record through a form with identifier, registration date, company and description
 * fields, using the BasePanel flow. currentObjectToScreen fills the fields from a loaded Cor and
 * keeps its update timestamp. screenToCurrentObject rebuilds a new Cor from the fields. It takes
 * the company from the loaded record when an identifier is present, and from the logged-in company
 * otherwise. clearScreen prepares a new entry with the current date and the logged company's name,
 * and a list-report query reads identifier and name for an identifier range.
 */
package mentor.gui.frame.dadosbasicos.cor;

import com.touchcomp.basementor.model.vo.Cor;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class CorFrame extends BasePanel implements Cancel {
    
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Update timestamp carried from load to save and set back to null by clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    
    public CorFrame() {
        initComponents();
    }
    
    @Override
    public void cancelAction() {
        
    }
    
    @Override
    public void confirmAction() throws ExceptionService{
        super.confirmAction();
    }
    
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Cor vo = (Cor) currentObject;
            // A record without an identifier leaves txtCodigo unchanged, so the field keeps any
            // earlier text.
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtDescricao.setText(vo.getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }
    
    @Override
    public void screenToCurrentObject() {
        Cor vo = new Cor();
        // Blank or whitespace-only text, such as "  ", trims to length 0 and takes the new-record
        // branch. Otherwise the text must parse as a long, so "12" gives identifier 12.
        if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtCodigo.getText()));
            // The company comes from the object currently loaded, cast to Cor, so currentObject
            // must still hold the loaded Cor when this runs. The displayed company name is never
            // read back.
            vo.setEmpresa(((Cor)currentObject).getEmpresa());
        } else{
            // A record without an identifier is assigned to the logged-in company.
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // The description is saved in upper case, so "azul claro" becomes "AZUL CLARO".
            vo.setNome(txtDescricao.getText().toUpperCase());
        }
        currentObject = vo;
    }
    
    @Override
    public void print() throws ExceptionService {
        
    }
    
    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the date field is set to now and the company field to the logged
        // company's name. That is the same company screenToCurrentObject assigns to a new record.
        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }
    
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCorDAO();
    }


    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Cor vo = (Cor) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        // A failed required check shows the error and moves focus to the description field.
        if (retValue == false) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }
    
    @Override
    protected Long getChavePrimaria() {
        // Reads the key straight from currentObject. After screenToCurrentObject ran with a blank
        // identifier field, this is null.
        return ((Cor) currentObject).getIdentificador();
    }
    
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
    
    @Override
    public String getHQLQueryListReport() {
        // The constructor expression builds Cor objects holding only identificador and nome. The
        // caller must bind :id1 and :id2, and between includes both ends, so ids 1 to 5 return
        // records 1 through 5, sorted by nome.
        return "select new com.touchcomp.basementor.model.vo.Cor(e.identificador,e.nome) from com.touchcomp.basementor.model.vo.Cor e where e.identificador between :id1 and :id2 order by e.nome";
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Cor");
        txtCodigo.setMinimumSize(new java.awt.Dimension(70, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Cor");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // A left inset of 128 pushes the date field to the right of the identifier on row 1. The
        // company field follows in column 2 and takes the row's spare width through weightx.
        gridBagConstraints.insets = new java.awt.Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

    }//GEN-END:initComponents
    
}
