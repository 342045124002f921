/*
 * Implements a Swing form for creating and editing Localizacao records. It lays out a read-only
 * code field, a registration date, the company name and a description, and copies values between
 * these fields and the Localizacao held in currentObject. screenToCurrentObject builds a new
 * object from the fields, and isValidBeforeSave then checks that object's name. confirmAction
 * turns a unique-name database failure into a readable message. The panel also supplies the DAO
 * used for persistence and the HQL used for the list report.
 */
package mentor.gui.frame.dadosbasicos.localizacao;

import com.touchcomp.basementor.model.vo.Localizacao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class LocalizacaoFrame extends BasePanel {

    /**
     * Holds the update timestamp loaded by currentObjectToScreen so that screenToCurrentObject can
     * copy it back unchanged, since no field on the screen shows or edits it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    /**
     * Builds a grid with the label in row 0, then code (column 0), date (column 1) and company
     * (column 2) in row 1, the description label in row 2 and the description in row 3 spanning
     * two columns.
     */
    private void initComponents() {
        // Criação de uma variável onde pode ser configura um objeto de layout.
        java.awt.GridBagConstraints gridBagConstraints;
        // Criação dos componentes da tela.
        this.lblCodigo = new ContatoLabel();
        this.lblDescricao = new ContatoLabel();
        this.txtDescricao = new ContatoTextField();
        this.txtDataCadastro = new ContatoDateTextField();
        this.txtEmpresa = new ContatoTextField();
        this.txtCodigo = new ContatoLongTextField();

        // Configuração da tela inicial
        this.setMinimumSize(new java.awt.Dimension(300, 18));
        this.setPreferredSize(new java.awt.Dimension(300, 18));

        this.setLayout(new java.awt.GridBagLayout());

        // Configuração e inclusão do label Código
        this.lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);

        this.add(this.lblCodigo, gridBagConstraints);

        // Configuração e inclusão do label Descrição.
        this.lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);

        this.add(this.lblDescricao, gridBagConstraints);

        // Configuração e inclusão do text Descrição

        this.txtDescricao.setToolTipText("Descrição da Localização");
        this.txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        this.txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        this.txtDescricao.putClientProperty("ACCESS", 1);
        this.txtDescricao.setDocument(new FixedLengthDocument(40));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // This is the only vertical weight in the grid, so row 3 takes all extra height, and the
        // NORTHWEST anchor keeps the upper rows packed at the top.
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);

        this.add(this.txtDescricao, gridBagConstraints);

        // Configuração e inclusão do text Data de Cadastro
        this.txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        this.txtDataCadastro.putClientProperty("ACCESS", 0);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 156-pixel left inset pushes the date field to the right inside column 1, away from
        // the code field.
        gridBagConstraints.insets = new java.awt.Insets(0, 156, 0, 0);

        this.add(this.txtDataCadastro, gridBagConstraints);

        // Configuração e inclusão do text Empresa.
        this.txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        this.txtEmpresa.putClientProperty("ACCESS", 0);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Column 2 holds the only horizontal weight, so the company field's column absorbs extra
        // width, and the -1 inset overlaps the date field by one pixel.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, -1, 0, 0);

        this.add(this.txtEmpresa, gridBagConstraints);

        // Configuração e inclusão do text Codigo

        this.txtCodigo.setToolTipText("Localização");
        // The code is never typed by the user; it only shows the identifier of a loaded record.
        this.txtCodigo.setReadOnly();

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);

        this.add(this.txtCodigo, gridBagConstraints);
    }

    /**
     * Método gerado para a criação de log do componente
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Metodo construtor da tela
     * <p/>
     * Neste metodo são incializado os components da tela.
     */
    public LocalizacaoFrame() {
        initComponents();
    }


    /**
     * Método onde e carregado os dados do currentObject
     */
    @Override
    public void currentObjectToScreen() {

        // A null currentObject leaves every field as it was.
        if (this.currentObject != null) {
            Localizacao vo = (Localizacao) this.currentObject;

            // An unsaved location has no identifier, so setLong is skipped and the code field
            // keeps whatever it held before.
            if (vo.getIdentificador() != null) {
                this.txtCodigo.setLong(vo.getIdentificador());
            }

            this.txtDescricao.setText(vo.getNome());
            // Requires the location to carry a company with a person, because a null anywhere in
            // this chain raises a NullPointerException.
            this.txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            this.txtDataCadastro.setDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();

        }
    }

    /**
     * Método onde é montado o objeto pararealizar as operações com o BD a partir
     * dos dados preenchidos na tela.
     */
    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so only the values set below reach the DAO, and
        // any other data on the loaded entity is not carried over.
        Localizacao vo = new Localizacao();

        // A positive code marks an existing record and keeps its identifier, while an empty, zero
        // or negative code leaves the identifier null. Both branches assign the logged-in company.
        if (this.txtCodigo.getLong() != null && this.txtCodigo.getLong() > 0L) {
            vo.setIdentificador(this.txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        vo.setDataCadastro(this.txtDataCadastro.getDate());

        if (this.txtDescricao.getText() != null) {
            // The name is stored in upper case using the default locale, for example "depósito a"
            // becomes "DEPÓSITO A".
            vo.setNome(this.txtDescricao.getText().toUpperCase());
        }

        vo.setDataAtualizacao(this.dataAtualizacao);

        this.currentObject = vo;
    }

    /**
     * Método onde todos os compnentes da tela são limpos.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        // New records default to the current date and the logged-in company, and these defaults
        // are set after the base class has cleared the form.
        this.txtDataCadastro.setDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * @return BaseDAO - DAO responsável por executar as operações com o BD
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLocalizacaoDAO();
    }

    /**
     * Método onde é validado os dados da tela, antes de ser persistido no BD
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // With no object to check, the method returns false without showing a dialog.
        Localizacao vo = (Localizacao) this.currentObject;

        if (vo == null) {
            return false;
        }

        // validação do campo descrição
        retValue = TextValidation.validateRequired(vo.getNome());

        // On an empty name, the method shows the error, moves focus back to the description field
        // and blocks the save.
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            this.txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Método Chamado no atualizar e salvar tela.
     *
     * @throws mentorcore.exceptions.ExceptionService
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only a failure whose message chain contains the name of the unique constraint on
            // location names is replaced. The new exception carries only the friendly text, and
            // every other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_LOCALIZACAO_NOME")) {
                throw new ExceptionService("Já existe uma Localização cadastrada com esta descrição!");
            }
            throw ex;
        }
    }

    @Override
    protected Long getChavePrimaria() {
        // Returns null for a location that has not been saved yet.
        return ((Localizacao) this.currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description because the code field is read-only.
        this.txtDescricao.requestFocus();
    }

    /**
     * Localizações com identificador entre :id1 e :id2, ordenadas pelo nome
     */
    @Override
    public String getHQLQueryListReport() {
        // The two-argument constructor fills only the identifier and the name of each row. The id1
        // and id2 parameters bound an inclusive range, so with id1=1 and id2=3 the locations with
        // identifiers 1, 2 and 3 are listed in name order.
        return "select new com.touchcomp.basementor.model.vo.Localizacao(l.identificador,l.nome) "
                + "from com.touchcomp.basementor.model.vo.Localizacao l where "
                + "l.identificador between :id1 and :id2 order by l.nome";
    }

    @Override
    public void print() throws ExceptionService {
    }

}
