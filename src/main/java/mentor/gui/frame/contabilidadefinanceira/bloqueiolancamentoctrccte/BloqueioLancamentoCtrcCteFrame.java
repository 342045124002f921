/*
 * Swing form for a BloqueioLancamentoCtrcCte record: an identifier, a chosen company and a date
 * range. A BloqueioGeral link is kept in a field because it has no widget. currentObjectToScreen
 * stores the link, screenToCurrentObject writes it back into the new VO, and clearScreen resets
 * it, so a record keeps its link through an edit. Before saving, the dates are checked and then a
 * lookup rejects a start date that falls inside an existing block for the same company. Edit and
 * delete are refused when the current record has a BloqueioGeral.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentoctrccte;

import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioLancamentoCtrcCte;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class BloqueioLancamentoCtrcCteFrame extends BasePanel {

    /**
     * Logs search failures from the overlap check.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Link from the loaded record that has no widget. It is carried from load to save, and null
     * means the record is free to edit or delete.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public BloqueioLancamentoCtrcCteFrame() {
        initComponents();
    }

    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        // Grid: labels and fields for the identifier in rows 0–1 and for the dates in rows 2–3,
        // with the company selector at column 2 of row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The end date takes all extra height, so the fields stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The company selector takes all extra width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 4);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        BloqueioLancamentoCtrcCte vo = (BloqueioLancamentoCtrcCte) currentObject;
        if (vo != null) {
            // The identifier is written only when present. The dates, company and link are always
            // copied, even when they are null.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        BloqueioLancamentoCtrcCte vo = new BloqueioLancamentoCtrcCte();
        // A new record gets a null identifier here, which the overlap check reads as "not yet
        // saved".
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getBloqueioLancamentoCtrcCteDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        BloqueioLancamentoCtrcCte vo = (BloqueioLancamentoCtrcCte) currentObject;
        boolean retValue = true;
        // Checks run in order: start date, end date, range, then overlap. The overlap query needs
        // a non-null start date, which the first check guarantees.
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // The comparison is strict, so a one-day block (start 5, end 5) passes, while start 6 with
        // end 5 moves focus to the end date and fails.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            ContatoDialogsHelper.showError("Data Inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        
        // Runs a database lookup, so it comes last, after the cheap widget checks have passed.
        retValue = verificarIntervaloDeDatas(vo);
        if (retValue == false) {
            DialogsHelper.showError("Já Existe um Bloqueio com data inferior a .");
            txtDataInicial.clear();
            txtDataFinal.clear();
            txtDataInicial.requestFocus();
            return retValue;
        }

        return retValue;
    }

    /**
     * Returns true only when no other block of the same company has a dataFinal on or after the new
     * start date. For example, an existing block ending on the 31st rejects a new start on the
     * 31st but accepts one on the 1st of the next month.
     */
    private boolean verificarIntervaloDeDatas(BloqueioLancamentoCtrcCte vo) {
        try {
            // The search matches blocks of the same company whose end date is on or after the new
            // start date.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getBloqueioLancamentoCtrcCteDAO().getVOClass());
            b.and().greaterEqual("dataFinal", vo.getDataInicial());
            b.and().equal("empresa", vo.getEmpresa());
            Object ob = Service.executeSearchUniqueResult(b);

            // A match that is the record being edited is ignored, so re-saving a block does not
            // conflict with itself. For a new record (null identifier), any match rejects it.
            if (ob == null || (vo.getIdentificador() != null
                    && vo.getIdentificador().equals(((BloqueioLancamentoCtrcCte) ob).getIdentificador()))) {
                return true;
            } else {
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Bloqueio de Lançamento de CTRC/CTe");
            return false;
        }
    }


    @Override
    public void editAction() throws ExceptionService {
        BloqueioLancamentoCtrcCte bl = (BloqueioLancamentoCtrcCte) currentObject;
        // The check runs before the base edit starts, so a linked record never enters edit mode.
        if (bl.getBloqueioGeral() != null){
            throw (new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil."));
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioLancamentoCtrcCte bl = (BloqueioLancamentoCtrcCte) currentObject;
        // Same guard as for editing: a linked record is refused before the base delete runs.
        if (bl.getBloqueioGeral() != null){
            throw (new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil."));
        }
        super.deleteAction();

    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // The guard looks at currentObject before the base multiple delete is called.
        BloqueioLancamentoCtrcCte bl = (BloqueioLancamentoCtrcCte) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw (new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil."));
        }
        super.deleteMultipleAction();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Resetting the link keeps a new record from inheriting the previous record's
        // BloqueioGeral, which would be saved with it and would block its edit and delete.
        this.bloqueioGeral = null;
    }
    
    
}
