/*
 * Edits one bank-entry model record in a Swing panel: header fields at the top and a nested item
 * panel below that holds the model's item list. currentObjectToScreen copies a loaded record into
 * the fields and hands its items to the item panel. screenToCurrentObject builds a new record from
 * the fields plus the item panel's list, and validation checks that record before the base save
 * runs. The "do not account" checkbox is passed to the item panel each time it toggles and each
 * time a record is loaded. Save failures that name the model's unique constraint are turned into a
 * duplicate-description message.
 */
package mentor.gui.frame.dadosbasicos.modelolancamentobancario;

import com.touchcomp.basementor.model.vo.ModeloLancBancario;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class ModeloLancamentoBancarioFrame extends BasePanel implements New {
    
    /**
     * No field on screen shows this value, so it is kept here when a record loads and copied back
     * into the rebuilt object. clearScreen nulls it so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;

    
    public ModeloLancamentoBancarioFrame(){
        initComponents();
        txtDescricao.setColuns(40);
        chcAtivo.setSelected(true);
        // Gives the item panel a reference back to this frame. This must come after
        // initComponents, which is where pnlItem is created.
        pnlItem.setModeloLancBancarioFrame(this);
    }
    
    private static final Logger logger = Logger.getLogger(Logger.class);

    @Override
    public void initializeObject(final Object o) {
        // Loads through the DAO returned by getDAO. The third argument is passed to the BasePanel
        // overload as it stands.
        initializeObject(getDAO(), o, 3);
    }

    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        pnlItem = new ItemModeloLancamentoBancarioFrame();
        chcNaoContabilizarMovimentos = new ContatoCheckBox();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();

        setMinimumSize(new Dimension(900, 591));
        setPreferredSize(new Dimension(900, 591));
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        // These are raw GridBagConstraints constants: anchor 18 is NORTHWEST, 23 is
        // FIRST_LINE_START, and fill 2 is HORIZONTAL.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1,gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao,gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Modelo de Lancamento Bancário");
        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao,gridBagConstraints);

        chcAtivo.setText("Ativo");
        chcAtivo.setToolTipText("Informe se o Modelo de Lancamento é Ativo");
        chcAtivo.setMaximumSize(new Dimension(200, 18));
        chcAtivo.setMinimumSize(new Dimension(200, 18));
        chcAtivo.setPreferredSize(new Dimension(200, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcAtivo,gridBagConstraints);

        // Row 4 spans all four columns. Its weights of 1.0 give this cell all spare space, but
        // there is no fill, so the item panel keeps its preferred size pinned top-left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlItem,gridBagConstraints);

        chcNaoContabilizarMovimentos.setText("Não Contabilizar movimentos vinculados a este modelo");
        chcNaoContabilizarMovimentos.setMaximumSize(new Dimension(200, 18));
        chcNaoContabilizarMovimentos.setMinimumSize(new Dimension(200, 18));
        chcNaoContabilizarMovimentos.setPreferredSize(new Dimension(200, 18));
        chcNaoContabilizarMovimentos.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcNaoContabilizarMovimentosItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcNaoContabilizarMovimentos,gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa,gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro,gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador,gridBagConstraints);
    }

    private void chcNaoContabilizarMovimentosItemStateChanged(ItemEvent evt){
        // Each toggle pushes the current flag to the item panel, so the items always see the
        // header's present setting.
        pnlItem.setFlagNaoContabilizar(chcNaoContabilizarMovimentos.isSelectedFlag());
    }

    @Override
    public void currentObjectToScreen(){
        // If no object is loaded, the screen is left exactly as it is.
        if (currentObject != null){
            ModeloLancBancario vo = (ModeloLancBancario) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getNome());
            // The items are copied into a new ArrayList, so the item panel edits its own list
            // rather than the record's collection. It then shows the first item.
            pnlItem.setList(new ArrayList(vo.getItemModeloLancBancario()));
            pnlItem.first();
            pnlItem.currentObjectToScreen();
            chcNaoContabilizarMovimentos.setSelectedFlag(vo.getNaoContabilizarMov());
            dataAtualizacao = vo.getDataAtualizacao();
            // The flag is pushed only after the items are loaded and displayed, so it applies to
            // the panel's current item.
            pnlItem.setFlagNaoContabilizar(vo.getNaoContabilizarMov());
        }
    }

    @Override
    public void screenToCurrentObject(){
        // A fresh record is built every time, so only what the screen holds and dataAtualizacao
        // survive. For example, "banco itau" is stored as "BANCO ITAU".
        ModeloLancBancario vo = new ModeloLancBancario();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setNaoContabilizarMov(chcNaoContabilizarMovimentos.isSelectedFlag());
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setItemModeloLancBancario(pnlItem.getList());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }
    
    @Override
    public void clearScreen(){
        super.clearScreen();
        dataAtualizacao = null;
        pnlItem.clearScreen();
        // The item panel's list is emptied after its fields are cleared, so the "Item é
        // Obrigatório" check sees an empty list on a new record.
        pnlItem.getList().clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // This validates currentObject, not the screen, so screenToCurrentObject must run first. A
        // null object fails without any message.
        ModeloLancBancario vo = (ModeloLancBancario) currentObject;
        if (vo == null){
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue){
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // The emptiness check uses the item panel's list, while the loop below walks the record's
        // own items.
        retValue = !pnlItem.getList().isEmpty();
        if (!retValue){
            ContatoDialogsHelper.showError("Item é Obrigatório!");
            return false;
        }

        for(Object object: vo.getItemModeloLancBancario()){
            // Each item becomes the item panel's current object so that the panel's own validation
            // runs on it. The first failing item stops the check, and the panel is left on the
            // last item checked.
            pnlItem.setCurrentObject(object);
            if (!pnlItem.isValidBeforeSave()){
                return false;
            }
        }
        return retValue;
    }

    @Override
    public BaseDAO getDAO(){
        // This DAO is used by initializeObject and by the base class for saves and searches.
        return DAOFactory.getInstance().getModeloLancBancarioDAO();
    }

    @Override
    public String getHQLQueryListReport() {
        // The listing query takes the inclusive identifier range :id1 to :id2 and returns only
        // identifier, name and active through the constructor. Rows are sorted by name.
        return "select new com.touchcomp.basementor.model.vo.ModeloLancBancario(m.identificador,m.nome,m.ativo) "
                + "from com.touchcomp.basementor.model.vo.ModeloLancBancario m "
                + "where "
                + "m.identificador between :id1 and :id2 order by m.nome";
    }

    @Override
    public void getFirstFocus(){
        txtDescricao.requestFocus();
    }
    @Override
    public void newAction() throws ExceptionService {
        // New records default to active, matching the constructor.
        chcAtivo.setSelected(true);
    }


    @Override
    public void confirmAction()throws ExceptionService{
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A failure that findMessage ties to the unique constraint becomes a readable
            // duplicate-description error. Any other ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_LANC_BANCARIO")){
                throw new ExceptionService("Já existe um Modelo de Lancamento Bancário cadastrado com mesma Descrição!");
            } else {
                throw ex;
            }
        }
    }
    
    @Override
    public boolean findAction() throws ExceptionService {
        // Searches always run with the class filter off.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter){
        // The caller's useClassFilter is ignored and false is always passed.
        super.findFromPrimaryKey(key, false);
    }

    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcNaoContabilizarMovimentos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblDescricao;
    private ItemModeloLancamentoBancarioFrame pnlItem;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    
}
