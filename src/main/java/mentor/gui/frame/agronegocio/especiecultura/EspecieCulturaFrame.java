/*
 * Edits a crop species record: its description, a chosen crop, and a table of product items whose
 * quantity starts at 0.0. afterShow loads all crops into the combo box and refuses to open the
 * panel if there are none. currentObjectToScreen and screenToCurrentObject copy data between the
 * fields and the EspecieCulturas object held in currentObject. The search button opens a product
 * finder and appends an item for each product not yet in the table, and the delete button removes
 * the selected rows. The company and the last-update timestamp are kept in fields between loading
 * and saving so that an existing record keeps them.
 */
package mentor.gui.frame.agronegocio.especiecultura;

import com.touchcomp.basementor.model.vo.Cultura;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EspecieCulturas;
import com.touchcomp.basementor.model.vo.ItemEspecieCultura;
import com.touchcomp.basementor.model.vo.Produto;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.cultura.CulturaFrame;
import mentor.gui.frame.agronegocio.especiecultura.model.ItemEspCultColumnModel;
import mentor.gui.frame.agronegocio.especiecultura.model.ItemEspCultTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import util.ExceptionUtilities;

public class EspecieCulturaFrame extends BasePanel implements ActionListener {

    private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(EspecieCulturaFrame.class);
    
    /**
     * Company of the record last shown; screenToCurrentObject reuses it for existing records
     * instead of the logged-in company.
     */
    Empresa empresa;
    /**
     * Last-update timestamp copied from the loaded record and written back unchanged on save;
     * clearScreen resets it to null for new records.
     */
    Timestamp dataAtualizacao;
    
    /**
     * initComponents must run first because initFields attaches listeners to, and replaces the
     * model of, components it creates.
     */
    public EspecieCulturaFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        lblDescricao = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        cmbCultura = new contato.swing.ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblItens = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnRemover = new contato.swing.ContatoDeleteButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel2.setText("Cultura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCultura, gridBagConstraints);

        // This four-column model only lasts until initFields, which replaces it with
        // ItemEspCultTableModel and ItemEspCultColumnModel.
        tblItens.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        contatoPanel1.add(btnPesquisar, new GridBagConstraints());
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        add(contatoPanel1, gridBagConstraints);
    }//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With no object loaded, the fields are left as they are.
        if (currentObject != null) {
            EspecieCulturas vo = (EspecieCulturas) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            // The company is stored as well as shown, so a later save of this record keeps its
            // original company.
            empresa = vo.getEmpresa();
            txtEmpresa.setText(empresa.getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbCultura.setSelectedItem(vo.getCultura());
            tblItens.addRows(vo.getItensEspecieCultura(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of updating currentObject, so everything
        // saved must come from the fields or the two stored fields.
        EspecieCulturas vo = new EspecieCulturas();

        // A missing or non-positive identifier marks a new record, which gets the logged-in
        // company and no identifier. Example: an empty field gives null and takes the new-record
        // branch; a loaded record with id 7 keeps id 7 and the stored company.
        if ((txtIdentificador.getLong() == null) || (txtIdentificador.getLong() <= 0)) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        }

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The description is upper-cased before saving, so "abc" is stored as "ABC".
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setCultura((Cultura) cmbCultura.getSelectedItem());
        // Each item is pointed back at the new parent object before the list is attached, so every
        // item refers to the object that will be saved.
        for (Object o : tblItens.getObjects()) {
            ((ItemEspecieCultura)o).setEspecieCultura(vo);
        }
        vo.setItensEspecieCultura(tblItens.getObjects());

        currentObject = vo;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Loads every crop. A null or empty result blocks the panel with a link to the crop
            // screen, because a species needs a crop chosen from this combo box.
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getCulturaDAO());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(CulturaFrame.class).setTexto("Primeiro, cadastre as Culturas."));
            }
            cmbCultura.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            // Lookup failures are logged and rethrown as a dependency failure carrying the service
            // message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Culturas." + ex.getMessage());
        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEspecieCulturaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base reset, new-record defaults are restored: today's date as the registration
        // date and the logged-in company's name.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only failures in which ExceptionUtilities.findMessage finds the constraint name
            // UNQ2_ESPECIE_CULTURA are translated; the screen is cleared and a
            // duplicate-description message is thrown. Any other failure propagates unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ2_ESPECIE_CULTURA")){
                clearScreen();
                throw new ExceptionService("Já existe uma Especie de Cultura cadastrada com mesma Descrição!");
            }
            throw ex;
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, registered in initFields, and the event source decides
        // which action runs.
        if (e.getSource().equals(btnPesquisar)){
            addItens();
        }else if (e.getSource().equals(btnRemover)){
            removeItens();
        }
    }

    private void initFields(){
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);        
        // The model is created with null, and rows arrive later through addRows from
        // currentObjectToScreen or addItens.
        tblItens.setModel(new ItemEspCultTableModel(null));
        tblItens.setColumnModel(new ItemEspCultColumnModel());
        tblItens.setReadWrite();
    }
    
    private void removeItens(){
        tblItens.deleteSelectedRowsFromStandardTableModel(true);
    }
    
    private void addItens(){
        // Products chosen in the finder are each checked against the rows already in the table
        // before an item is created for them.
        List produtos = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        List aux = new ArrayList();
        boolean show = false;
        // Example: choosing products A, B and C while B is already in the table creates items for
        // A and C and sets show, so a single error dialog follows the added rows.
        for (Object ob: produtos){
            Produto p = (Produto)ob;
            if (notContains(p)) {
                ItemEspecieCultura vo = new ItemEspecieCultura();
                
                vo.setProduto(p);
                vo.setQuantidadeHA(0.0);
                
                aux.add(vo);
            } else {
                show = true;
            }
        }
        // Accepted items are added in one batch before the warning, so they appear even when some
        // products were rejected.
        tblItens.addRows(aux, true);
        if (show) {
            DialogsHelper.showError("Alguns produtos não puderão ser adicionados pois já existem na tabela.");
        }
    }
    
    private boolean notContains(Produto p){
        // Linear scan comparing products with equals; it returns false at the first match and true
        // when the table is empty.
        for (Object ob: tblItens.getObjects()){
            ItemEspecieCultura v = (ItemEspecieCultura) ob;
            if (v.getProduto().equals(p)) {
                return false;
            }
        }
        return true;
    }
    
    //GEN-BEGIN:variables
    private contato.swing.ContatoSearchButton btnPesquisar;
    private contato.swing.ContatoDeleteButton btnRemover;
    private contato.swing.ContatoComboBox cmbCultura;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblDescricao;
    private contato.swing.ContatoTable tblItens;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdentificador;
    //GEN-END:variables
}
