/*
 * Shows a person search panel above an embedded salary-account editor and keeps the editor in step
 * with whichever Pessoa the search panel reports. Both listener callbacks feed
 * verificarPessoaContaSalarioColaborador. It either resets the editor to an empty list or loads
 * the person's accounts and moves to the first one. An option-menu entry lets the user jump to a
 * person by a collaborator's registration number within the logged-in company. The constructor
 * creates the components before initScreen and initFields use them.
 */
package mentor.gui.frame.dadosbasicos.contasbancarias;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.manage.ContatoManageComponents;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.colaborador.ContaSalarioColaboradorFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.saldocontabil.ServiceSaldoConta;

public class ContasBancariasFrame extends JPanel implements EntityChangedListener, OptionMenuClass {

    /**
     * Embedded editor whose person and account list are replaced on every selection in the search
     * panel.
     */
    private ContaSalarioColaboradorFrame contaSalarioColaboradorFrame;
    private SearchEntityFrame pnlPessoa;

    public ContasBancariasFrame() {
        initComponents();
        initScreen();
        initFields();
    }

    private void initComponents() {
        contaSalarioColaboradorFrame = new ContaSalarioColaboradorFrame();
        pnlPessoa = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contaSalarioColaboradorFrame.setPreferredSize(new Dimension(550, 300));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contaSalarioColaboradorFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlPessoa, gridBagConstraints);

    }

    private void initFields() {
        // Registers this panel so selections in the search panel reach objectChanged and
        // objectFindChanged. The DAO set next is the one the search panel uses to find Pessoa
        // records.
        pnlPessoa.addEntityChangedListener(this);
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    private void initScreen() {
        putClientProperty("ACCESS", -10);
        ContatoManageComponents.manageComponentsState(contaSalarioColaboradorFrame, 0, true, 4);
    }

    @Override
    public void objectChanged(Object change, Object source) {
        verificarPessoaContaSalarioColaborador(change);
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        verificarPessoaContaSalarioColaborador(change);
    }

    private void verificarPessoaContaSalarioColaborador(Object change) {
        // A null selection is ignored, so the editor keeps whatever person and accounts it showed
        // before.
        if (change != null) {
            Pessoa pessoa = (Pessoa) change;
            // A null or empty account list takes the reset branch: a new empty list, no current
            // object, and cleared fields and table. Nothing from the previous person stays
            // visible.
            if (pessoa.getContaSalarioColaborador() == null
                    || pessoa.getContaSalarioColaborador().isEmpty()) {
                contaSalarioColaboradorFrame.setPessoa(pessoa);
                contaSalarioColaboradorFrame.setList(new ArrayList());
                contaSalarioColaboradorFrame.setCurrentObject(null);
                contaSalarioColaboradorFrame.clearScreen();
                contaSalarioColaboradorFrame.clearTable();
            } else {
                contaSalarioColaboradorFrame.setPessoa(pessoa);
                contaSalarioColaboradorFrame.setList(pessoa.getContaSalarioColaborador());
                // Moves to the first account of the new list, then refreshes the account table
                // from it.
                contaSalarioColaboradorFrame.first();
                contaSalarioColaboradorFrame.updateTableContas();
            }
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List getOptions() {
        // Offers a single option, with id 1. processOption does not look at the option it
        // receives, so any option that arrives runs the registration-number lookup.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Numero de Registro."));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        try {
            String aux = DialogsHelper.showInputDialog("Informe o numero de registro do Colaborador", "Colaborador");
            // The typed text is passed as entered, together with the logged-in company's
            // identifier, so the lookup is limited to that company. A null result and
            // ColaboradorNotFoundException both end in an error dialog.
            Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(aux, StaticObjects.getLogedEmpresa().getIdentificador());
            if (c == null) {
                DialogsHelper.showError("Codigo inexisntente");
                return;
            }
            // Puts the collaborator's person into the search panel and refreshes its display.
            pnlPessoa.setCurrentObject(c.getPessoa());
            pnlPessoa.currentObjectToScreen();
        } catch (ExceptionService ex) {
            ServiceSaldoConta.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Colaborador.");
        } catch (ColaboradorNotFoundException ex) {
            ServiceSaldoConta.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Colaborador Inexistente.");
        }
    }

}
