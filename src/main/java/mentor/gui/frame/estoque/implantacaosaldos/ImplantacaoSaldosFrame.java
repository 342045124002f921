/*
 * Edits a balance implantation: header fields on a GridBag grid sit above an item sub-panel that
 * holds the item list while editing. Loading copies the object's items into that panel. Saving
 * builds a fresh ImplantacaoSaldos from the fields, ties every item and grade back to it, stamps
 * each grade with the implantation date and sums grade quantities into each item's total;
 * validation then requires a date and at least one item. An option menu entry imports items from
 * an XML file through a service and appends them to the list.
 */
package mentor.gui.frame.estoque.implantacaosaldos;

import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ImportarImplantacaoSaldoService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;


/**
 * A balance implantation: its date and its items (ItemImplantaSaldoFrame, the sub-screen of the
 * items with their grades), saved with them; the grades' quantities enter the stock of the items'
 * centres on the implantation's date. The items of an implantation file can be brought in.
 */
public class ImplantacaoSaldosFrame extends BasePanel implements OptionMenuClass {

    /**
     * The items live in this panel's list between loading and saving; load, save, clear and import
     * all go through its setList and getList.
     */
    private final ItemImplantaSaldoFrame pnlItens = new ItemImplantaSaldoFrame();
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataCadastro = new ContatoDateTextField();
    private final ContatoTextField txtEmpresa = new ContatoTextField();
    private final ContatoDateTextField txtDataImplantacao = new ContatoDateTextField();
    private final ContatoCheckBox chcAjustarSaldoMonetario = new ContatoCheckBox();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();

    /**
     * Each addCampo call puts the label on row y and the field on y + 1, so rows 0 to 3 hold two
     * lines of header fields. The item panel takes row 4 across all three columns and absorbs all
     * spare space.
     */
    public ImplantacaoSaldosFrame() {
        setLayout(new GridBagLayout());
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0);
        addCampo("Empresa", txtEmpresa, 2, 0);
        addCampo("Data Implantação", txtDataImplantacao, 0, 2);
        chcAjustarSaldoMonetario.setText("Ajustar Saldo Monetário");
        addCampo(null, chcAjustarSaldoMonetario, 1, 2);
        txtObservacao.setRows(3);
        addCampo("Observação", new JScrollPane(txtObservacao), 2, 2);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(pnlItens, c);
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDataImplantacao.putClientProperty("ACCESS", 1);
        // Checked, the items' quantities are zeroed: the implantation then adjusts only the values.
        chcAjustarSaldoMonetario.addActionListener(e -> pnlItens.verificaExistenciaItensInTableGradeItemImp(chcAjustarSaldoMonetario.isSelectedFlag()));
    }

    /**
     * Places the label at (x, y) and the field at (x, y + 1), so Data Implantação at (0, 2) puts
     * its label on row 2 and its field on row 3. With a null title no label is added, but the
     * field still drops to y + 1, which keeps the checkbox level with the other fields.
     */
    private void addCampo(String titulo, Component campo, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        if (titulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(titulo);
            add(label, c);
        }
        c.gridy = y + 1;
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        ImplantacaoSaldos vo = (ImplantacaoSaldos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().getNome() : null);
            txtDataImplantacao.setDate(vo.getDataEntradaSaida());
            txtObservacao.setText(vo.getObservacao());
            // The item list is copied into a new ArrayList, so edits in the panel change that copy
            // rather than the loaded object's collection; first and currentObjectToScreen then
            // show the first item.
            pnlItens.setList(new ArrayList<>(vo.getItemImplantaSaldo()));
            pnlItens.first();
            pnlItens.currentObjectToScreen();
        }
    }

    /**
     * Each item belongs to the implantation, holds the sum of its grades, and each grade moves
     * the stock on the implantation's date.
     */
    @Override
    public void screenToCurrentObject() {
        // Built new instead of updating the loaded object, so only the fields set below reach the
        // save.
        ImplantacaoSaldos vo = new ImplantacaoSaldos();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is always the logged one, whatever name the screen shows.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataEntradaSaida(txtDataImplantacao.getDate());
        vo.setObservacao(txtObservacao.getText());
        // A null panel list becomes an empty one, which lets isValidBeforeSave report the missing
        // items instead of failing.
        List<ItemImplantaSaldo> itens = pnlItens.getList() != null ? pnlItens.getList() : new ArrayList<>();
        for (ItemImplantaSaldo i : itens) {
            i.setImplantacaoSaldos(vo);
            // The total restarts for each item: grades of 2.5 and 4 give a quantidadeTotal of 6.5.
            double total = 0;
            for (GradeItemImpSaldo g : i.getGradeItem()) {
                g.setItemImplantaSaldo(i);
                // Every grade moves stock on the implantation date taken from the screen, so
                // changing that date before saving moves all of them.
                g.setDataMovimentacao(vo.getDataEntradaSaida());
                total += g.getQuantidade();
            }
            i.setQuantidadeTotal(total);
        }
        vo.setItemImplantaSaldo(itens);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject, which must run first. The date is
        // checked before the items, so its message and focus come first.
        ImplantacaoSaldos vo = (ImplantacaoSaldos) currentObject;
        if (vo.getDataEntradaSaida() == null) {
            ContatoDialogsHelper.showError("Campo Data Implantação é Obrigatório!");
            txtDataImplantacao.requestFocus();
            return false;
        }
        if (vo.getItemImplantaSaldo().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item!");
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Defaults for a new implantation: today as the registration date, the logged company's
        // name and an empty item list.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        pnlItens.setList(new ArrayList<>());
        pnlItens.clearScreen();
    }

    /**
     * The items of an implantation file (XML) are brought into the implantation being entered.
     */
    @Override
    public List getOptions() {
        return Arrays.asList(OptionMenu.newInstance().setIdOption(1).setTexto("Importar Itens (XML)"));
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() != 1) {
            return;
        }
        // Importing needs a record being included or edited, so the imported items have somewhere
        // to go.
        if (!isAllowAction()) {
            ContatoDialogsHelper.showError("Primeiro, inclua ou edite uma implantação.");
            return;
        }
        File arquivo = ContatoFileChooserUtilities.getFileToLoad();
        // A null file means the chooser was cancelled, and nothing changes.
        if (arquivo == null) {
            return;
        }
        try {
            ImplantacaoSaldos importada = (ImplantacaoSaldos) ServiceFactory.getImportarImplantacaoSaldoService()
                    .execute(CoreRequestContext.newInstance().setAttribute("arquivos", arquivo), ImportarImplantacaoSaldoService.IMPORTAR_IMPLANTACAO_SALDO);
            if (importada != null) {
                txtDataImplantacao.setDate(importada.getDataEntradaSaida());
                // Imported items are appended to a copy of the current list, so items already
                // entered stay; importing the same file twice adds its items twice.
                List itens = pnlItens.getList() != null ? new ArrayList(pnlItens.getList()) : new ArrayList();
                itens.addAll(importada.getItemImplantaSaldo());
                pnlItens.setList(itens);
            }
        } catch (ExceptionService ex) {
            // A service failure leaves the screen unchanged, since the date and the list are set
            // only after execute returns.
            ContatoDialogsHelper.showError("Erro ao importar o arquivo.\n" + ex.getMessage());
        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getImplantaSaldoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataImplantacao.requestFocus();
    }
}
