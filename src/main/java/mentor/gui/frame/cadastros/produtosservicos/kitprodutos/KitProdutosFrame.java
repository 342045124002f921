/*
 * Edits a product kit: description, kit code, company, registration date and a table of kit items,
 * each holding one product. currentObjectToScreen fills the fields and the table from the loaded
 * kit. screenToCurrentObject builds a new KitProdutos, upper-cases the description, trims the code
 * and links every table item back to the new kit. The frame listens to its own search and delete
 * buttons: search opens a product finder and appends one item per chosen product, and any other
 * action deletes the selected rows. isValidBeforeSave checks fields in a fixed order and stops at
 * the first failure.
 */
package mentor.gui.frame.cadastros.produtosservicos.kitprodutos;

import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.Produto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model.ItemKitProdColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model.ItemKitProdTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class KitProdutosFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp carried from currentObjectToScreen to screenToCurrentObject, because the
     * saved object is rebuilt from the screen and the screen shows no field for it.
     */
    private Timestamp dataAtualizacao;

    /**
     * initFields must run after initComponents, because it replaces the table model created there
     * and registers listeners on the buttons built there.
     */
    public KitProdutosFrame() {
        super();
        this.initComponents();
        this.initFields();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnRemoverProdutos = new contato.swing.ContatoDeleteButton();
        btnPesquisarProdutos = new contato.swing.ContatoSearchButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();
        txtCodigoKit = new contato.swing.ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 31, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Código do Kit");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnRemoverProdutos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnPesquisarProdutos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 16;
        add(contatoPanel1, gridBagConstraints);

        // Placeholder four-column model; initFields swaps it for ItemKitProdTableModel and
        // ItemKitProdColumnModel.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtCodigoKit.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtCodigoKit, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With currentObject null nothing is written, and the screen keeps its contents.
        KitProdutos vo = (KitProdutos) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            tblProdutos.addRows(vo.getItensKitProdutos(), false);
            txtCodigoKit.setText(vo.getCodigoKit());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new kit is built on each call, so only the properties set below reach the saved
        // object.
        KitProdutos vo = new KitProdutos();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        // The null check is made on the value just copied, and then the text is read again and
        // upper-cased. For example, "kit verão" is stored as "KIT VERÃO".
        if (vo.getDescricao() != null){
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // The code is trimmed inside the text field itself, so the screen also shows the trimmed
        // value. For example, "  KIT01  " becomes "KIT01" before it is copied to the kit.
        if (txtCodigoKit.getText() != null){
            txtCodigoKit.setText(txtCodigoKit.getText().trim());
        }
        vo.setCodigoKit(txtCodigoKit.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        // The items are attached last, after the kit's own fields, and each one gets this new vo
        // as its parent.
        vo.setItensKitProdutos(getProdutos(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOKitProdutos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Sets every table row's kit to vo and returns the table's object list, so the kit's items are
     * exactly the rows on screen.
     */
    private List<ItemKitProd> getProdutos(KitProdutos vo) {
        for (Object o : tblProdutos.getObjects()) {
            ((ItemKitProd) o).setKitProdutos(vo);
        }
        return tblProdutos.getObjects();
    }

    /**
     * The table is made editable so item quantities can be typed into it, and the frame becomes
     * the listener for both buttons.
     */
    private void initFields() {
        tblProdutos.setReadWrite();
        tblProdutos.setModel(new ItemKitProdTableModel(null));
        tblProdutos.setColumnModel(new ItemKitProdColumnModel());
        btnPesquisarProdutos.addActionListener(this);
        btnRemoverProdutos.addActionListener(this);
        txtCodigoKit.setColuns(20);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having built currentObject, because no null check is
        // made here.
        KitProdutos vo = (KitProdutos) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoKit());
        if (!retValue) {
            DialogsHelper.showError("Campo código do Kit é obrigatório");
            txtCodigoKit.requestFocus();
            return false;
        }
        // The code must be longer than 13 characters. A 13-character code fails and a 14-character
        // code such as "ABCDEFGHIJKLMN" passes, since length counts characters of any kind. The
        // code was already trimmed in screenToCurrentObject, so spaces around it do not count.
        retValue = vo.getCodigoKit().length() > 13;
        if (!retValue) {
            DialogsHelper.showError("Campo código do Kit deve possuir mais de 13 dígitos");
            txtCodigoKit.requestFocus();
            return false;
        }
        // A kit with an empty table is rejected.
        retValue = vo.getItensKitProdutos().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos um item para o Kit.");
            return false;
        }
        // Every item needs a quantity above zero. The first item with 0 or a negative value stops
        // the check with an error, without moving focus.
        for (ItemKitProd ik : vo.getItensKitProdutos()) {
            retValue = ik.getQuantidade() > 0;
            if (!retValue) {
                DialogsHelper.showError("Quantidade dos itens do Kit deve ser maior que 0.");
                return false;
            }
        }
        // Reaching this line means every check passed, so retValue is true.
        return retValue;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is tested. Every other source, which here means the delete
        // button, removes rows.
        if (e.getSource().equals(btnPesquisarProdutos)) {
            adicionarProdutos();
        } else {
            removerProdutos();
        }
    }

    private void removerProdutos() {
        // Removes the rows currently selected in the table.
        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens a product finder and wraps each chosen product in a new ItemKitProd that has only its
     * product set. The quantity is left to be typed into the table, and isValidBeforeSave rejects
     * it until it is above zero. An empty selection adds no rows.
     */
    private void adicionarProdutos() {
        List produtos = finderLista(DAOFactory.getInstance().getProdutoDAO());
        List toAdd = new ArrayList();
        for (Object o : produtos) {
            ItemKitProd ik = new ItemKitProd();
            ik.setProduto((Produto) o);
            toAdd.add(ik);
        }
        tblProdutos.addRows(toAdd, true);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoSearchButton btnPesquisarProdutos;
    private contato.swing.ContatoDeleteButton btnRemoverProdutos;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblProdutos;
    private contato.swing.ContatoTextField txtCodigoKit;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
