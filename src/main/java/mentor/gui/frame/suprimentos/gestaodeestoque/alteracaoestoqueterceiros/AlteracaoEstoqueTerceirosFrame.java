/*
 * Records a change to a third-party stock record and shows past changes read-only. The user picks
 * a stock record with the search button, and validarEstoqueTerceiros rejects it if it has active
 * child movements or a later alteration already unlinked it from its mother record. The Alterar
 * button then lets the user relink the record to a different invoice grade item.
 * screenToCurrentObject builds a new alteration from the fields and the shared estoqueTerceiros
 * field, and isValidBeforeSave checks it and applies the unlink. Edit and delete always throw, so
 * alterations can only be created and viewed.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueterceiros;

import com.touchcomp.basementor.model.vo.AlteracaoEstoqueTerceiros;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemTerceirosFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class AlteracaoEstoqueTerceirosFrame extends BasePanel {

    /**
     * The stock record being altered, shared by search, relinking, display and save. It is set by
     * the search or when a stored alteration is loaded, and reset to null whenever validation
     * rejects it. It is changed in place by procurarItemTerceiro, screenToCurrentObject and
     * isValidBeforeSave.
     */
    private EstoqueTerceiros estoqueTerceiros;

    /**
     * Kept from the loaded alteration so that screenToCurrentObject can copy it into the new value
     * object. It stays null until a stored record has been shown.
     */
    private Timestamp dataAtualizacao;

    /**
     * Used only on the service-error path of validarEstoqueTerceiros.
     */
    private Logger logger = Logger.getLogger(AlteracaoEstoqueTerceirosFrame.class);
    private ContatoButton btnAlterar;
    private ContatoCheckBox chcDesvincularEstoque;
    private ContatoCheckBox chcMovimentoInativo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoSearchButton contatoSearchButton1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private SearchEntityFrame pnlUsuario;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTextArea txtEstoqueTerceiros;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivoAlteracao;

    /**
     * Wires the user picker to the user DAO. The stock summary area is read-only because its text
     * is always generated by estoqueTerceirosToScreen.
     */
    public AlteracaoEstoqueTerceirosFrame() {
        initComponents();
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setCurrentState(0);
        txtEstoqueTerceiros.setReadOnly();
    }

    /**
     * Grid rows from top to bottom: row 1 holds identifier, date and company, row 5 the user, row
     * 6 the search and Alterar buttons, row 7 the inactive-movement box, row 9 the stock summary,
     * rows 10 and 11 the reason, and row 12 the unlink box.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlUsuario = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        txtEstoqueTerceiros = new ContatoTextArea();
        contatoSearchButton1 = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        txtMotivoAlteracao = new ContatoTextArea();
        chcMovimentoInativo = new ContatoCheckBox();
        btnAlterar = new ContatoButton();
        chcDesvincularEstoque = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Motivo da Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 100));
        jScrollPane1.setPreferredSize(new Dimension(500, 100));

        txtEstoqueTerceiros.setColumns(20);
        txtEstoqueTerceiros.setRows(5);
        jScrollPane1.setViewportView(txtEstoqueTerceiros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoSearchButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoSearchButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoSearchButton1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 100));
        jScrollPane2.setPreferredSize(new Dimension(500, 100));
        jScrollPane2.setRequestFocusEnabled(false);

        txtMotivoAlteracao.setColumns(20);
        txtMotivoAlteracao.setRows(5);
        jScrollPane2.setViewportView(txtMotivoAlteracao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        chcMovimentoInativo.setText("Movimento  inativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcMovimentoInativo, gridBagConstraints);

        btnAlterar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAlterar.setText("Alterar");
        btnAlterar.setMinimumSize(new Dimension(120, 20));
        btnAlterar.setPreferredSize(new Dimension(120, 20));
        btnAlterar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(btnAlterar, gridBagConstraints);

        chcDesvincularEstoque.setText("Desvincular totalmente estoque de terceiros da nota fiscal mãe (Essa operação não pode ser revertida posteriormente)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last row has vertical weight, so spare height collects below it and the form
        // stays packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcDesvincularEstoque, gridBagConstraints);
    }

    private void contatoSearchButton1ActionPerformed(ActionEvent evt) {
        pesquisarEstoqueTerceiros();
    }

    /**
     * Alterar does not save. It opens the chooser that relinks the selected stock record to
     * another invoice item.
     */
    private void btnAlterarActionPerformed(ActionEvent evt) {
        procurarItemTerceiro();
    }

    /**
     * Validation runs before display, so a record that is rejected is set to null before
     * estoqueTerceirosToScreen sees it.
     */
    private void pesquisarEstoqueTerceiros() {
        estoqueTerceiros = (EstoqueTerceiros) finder(DAOFactory.getInstance().getDAOEstoqueTerceiros());
        validarEstoqueTerceiros();
        estoqueTerceirosToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every field as it is.
        AlteracaoEstoqueTerceiros vo = (AlteracaoEstoqueTerceiros) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtMotivoAlteracao.setText(vo.getMotivo());
            estoqueTerceiros = vo.getEstoqueTerceiros();
            // Also sets the inactive-movement box from the loaded stock record, because
            // estoqueTerceirosToScreen reads that flag.
            estoqueTerceirosToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            chcDesvincularEstoque.setSelectedFlag(vo.getDesvincularEstoqueNotaMae());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh value object is built on every call, so nothing from a previously shown
        // alteration carries over except the fields copied here.
        AlteracaoEstoqueTerceiros vo = new AlteracaoEstoqueTerceiros();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The inactive-movement box is written into the stock record itself, not the alteration.
        // isValidBeforeSave later reads it from there through vo.getEstoqueTerceiros().
        if(estoqueTerceiros != null){
            estoqueTerceiros.setDesativaMovTerceiros(chcMovimentoInativo.isSelectedFlag());
        }
        // The unlink flag is written only when the box is ticked. The mother link is cleared in
        // isValidBeforeSave once the save is accepted, matching the checkbox text, which says the
        // operation cannot be reverted later.
        if(chcDesvincularEstoque.isSelected()){
            vo.setDesvincularEstoqueNotaMae((short)1);
        }
        vo.setEstoqueTerceiros(estoqueTerceiros);
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setMotivo(txtMotivoAlteracao.getText());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAlteracaoEstoqueTerceiros();
    }

    @Override
    public void getFirstFocus() {
        pnlUsuario.requestFocus();
    }

    /**
     * Nothing happens on null. Otherwise it clears the area, syncs the inactive box, then writes
     * four lines from whichever grade item is linked. The own-invoice item is checked first and
     * wins if both are set. It shows the emission date, while the third-party branch shows the
     * entry date. For example, the output reads "NR: 123", then "Data: …", "Id. Item nota: …" and
     * "Produto: id - auxiliary code - name". With no grade item linked, the area is left empty.
     */
    private void estoqueTerceirosToScreen() {
        if (estoqueTerceiros != null) {
            txtEstoqueTerceiros.clear();
            chcMovimentoInativo.setSelectedFlag(estoqueTerceiros.getDesativaMovTerceiros());
            if (estoqueTerceiros.getGradeItemNotaPropria() != null) {
                txtEstoqueTerceiros.append("NR: " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getNumeroNota());
                txtEstoqueTerceiros.append("\nData: " + DateUtil.dateToStr(estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEmissaoNota()));
                txtEstoqueTerceiros.append("\nId. Item nota: " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getIdentificador());
                txtEstoqueTerceiros.append("\nProduto: " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto().getIdentificador() + " - " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto().getCodigoAuxiliar() + " - " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto().getNome());
            } else if (estoqueTerceiros.getGradeItemNotaTerceiros() != null) {
                txtEstoqueTerceiros.append("NR: " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota());
                txtEstoqueTerceiros.append("\nData: " + DateUtil.dateToStr(estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada()));
                txtEstoqueTerceiros.append("\nId. Item nota: " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getIdentificador());
                txtEstoqueTerceiros.append("\nProduto: " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getProduto().getIdentificador() + " - " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getProduto().getCodigoAuxiliar() + " - " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getProduto().getNome());
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and returns false.
     * The order is user, stock record, reason, then the unlink rule. Only when all of them pass is
     * the mother link cleared.
     */
    @Override
    public boolean isValidBeforeSave() {
        AlteracaoEstoqueTerceiros vo = (AlteracaoEstoqueTerceiros) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showError("Usuário é obrigatório.");
            pnlUsuario.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEstoqueTerceiros());
        if (!retValue) {
            DialogsHelper.showError("Estoque Terceiros é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getMotivo());
        if (!retValue) {
            DialogsHelper.showError("Motivo da alteração é obrigatório.");
            txtMotivoAlteracao.requestFocus();
            return false;
        } else {
            // The raw string length counts spaces. For example, "Ajuste estoque" is 14 characters
            // and is rejected, while one more character passes.
            if (vo.getMotivo().length() < 15) {
                DialogsHelper.showError("Motivo deve possuir no minimo 15 caracteres.");
                txtMotivoAlteracao.requestFocus();
                return false;
            }

        }

        // Unlinking is only allowed when the movement is inactive, meaning the flag is not 0.
        // Comparing the constant with equals treats a null unlink flag as not requested.
        if(vo.getEstoqueTerceiros().getDesativaMovTerceiros().equals((short)0) && Short.valueOf((short)1).equals(vo.getDesvincularEstoqueNotaMae())){
            DialogsHelper.showError("Para desvincular totalmente o estoque da nota mãe, o movimento deve estar marcado como inativo!");
            return false;
        }

        // This side effect happens inside validation, after every check has passed, so a rejected
        // save leaves the mother link untouched. The cleared link then goes out with the stock
        // record saved through the alteration.
        if(Short.valueOf((short)1).equals(vo.getDesvincularEstoqueNotaMae())){
            vo.getEstoqueTerceiros().setEstoqueTerceirosMae(null);
        }

        // Reaching this line means the reason check set retValue to true.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();

    }

    /**
     * Applies two rules to the selected record. On either rejection, or on a service error, it
     * sets estoqueTerceiros to null so that later actions treat nothing as selected.
     */
    private void validarEstoqueTerceiros() {
        try {

            // A null child collection skips this rule. possuiFilhosAtivos itself does not guard
            // against a null collection.
            if ((estoqueTerceiros != null) && (estoqueTerceiros.getEstoqueTercFilhos() != null)) {
                if (possuiFilhosAtivos(estoqueTerceiros)) {
                    DialogsHelper.showError("Não é possível alterar o estoque de terceiros que possui movimentos ligados a ele.");
                    estoqueTerceiros = null;
                    return;
                }
            }

            // Asks the service for the most recent alteration of this stock record by passing the
            // record under the "estoqueTerceiros" attribute.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("estoqueTerceiros", estoqueTerceiros);
            AlteracaoEstoqueTerceiros a = (AlteracaoEstoqueTerceiros) CoreServiceFactory.getServiceAlteracaoEstoqueTerceiros().execute(r, "findMaxAlteracaoEstoqueTerceirosPorEstoque");
            // Null checks come before the comparison because the Short is unboxed there. A flag of
            // 1 on the latest alteration means the unlink is final, so no further change is
            // allowed.
            if((a != null) && (a.getDesvincularEstoqueNotaMae() != null) && (a.getDesvincularEstoqueNotaMae() == 1)){
                DialogsHelper.showError("Não é possível alterar o estoque de terceiros, pois ele já foi desvinculado totalmente da sua nota mãe.");
                estoqueTerceiros = null;
                return;
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            estoqueTerceiros = null;
        }
    }

    /**
     * Takes the nature of operation and the movement date from whichever grade item is linked, and
     * uses them to filter the chooser. An own-invoice item supplies its note's nature and emission
     * date. A third-party item supplies the item's own nature and the note's entry date.
     */
    private void procurarItemTerceiro() {
        NaturezaOperacao n = null;
        Date dataMov = null;

        if (estoqueTerceiros == null) {
            DialogsHelper.showInfo("Primeiro, selecione um estoque de terceiros.");
            return;
        }

        if (estoqueTerceiros.getGradeItemNotaPropria() != null) {
            n = estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getNaturezaOperacao();
            dataMov = estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEmissaoNota();
        } else {
            if (estoqueTerceiros.getGradeItemNotaTerceiros() != null) {
                n = estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getNaturezaOperacao();
                dataMov = estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada();
            }
        }


        // The chooser is filtered by the movement type identifier, the stock type, the record's
        // partner and the movement date.
        List lista = (List) EscolherItemTerceirosFrame.openDialog(n.getTipoMovimento().getIdentificador().intValue(), n.getTipoEstoque(), estoqueTerceiros.getPessoaParceiro(), dataMov, null);
        if ((lista != null) && (!lista.isEmpty())) {
            // Each element replaces the link set by the one before it, so the last grade item in
            // the list wins. Setting one kind of grade item nulls the other, so at most one link
            // remains.
            for (Object ob : lista) {
                Object o = (Object) ob;
                if (o instanceof GradeItemNotaTerceiros) {
                    GradeItemNotaTerceiros gr = (GradeItemNotaTerceiros) o;
                    estoqueTerceiros.setGradeItemNotaTerceiros(gr);
                    estoqueTerceiros.setGradeItemNotaPropria(null);
                } else {
                    if (o instanceof GradeItemNotaFiscalPropria) {
                        GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) o;
                        estoqueTerceiros.setGradeItemNotaPropria(gr);
                        estoqueTerceiros.setGradeItemNotaTerceiros(null);
                    }
                }
            }
        } else {
            // A null or empty selection returns without refreshing, so the record and the screen
            // stay as they were.
            return;
        }
        // Redraws the summary so it shows the newly linked note and product.
        estoqueTerceirosToScreen();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Stored alterations cannot be edited from this screen.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Stored alterations cannot be deleted from this screen.
        throw new ExceptionService("Operação não permitida.");
    }        

    /**
     * A child counts as active when its inactive flag is null or 0. For example, children with
     * flags [1, 0] return true at the second child, flags [1, 1] return false, and an empty
     * collection returns false.
     */
    private boolean possuiFilhosAtivos(EstoqueTerceiros estoqueTerceiros){
        if(estoqueTerceiros == null){
            return false;
        }
        for(EstoqueTerceiros est : estoqueTerceiros.getEstoqueTercFilhos()){
            if((est.getDesativaMovTerceiros() == null) || (est.getDesativaMovTerceiros() == 0)){
                return true;
            }
        }
        return false;
    }
    
}
