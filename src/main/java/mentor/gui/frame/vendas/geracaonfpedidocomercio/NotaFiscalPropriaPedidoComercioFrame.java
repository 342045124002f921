/*
 * Final wizard step that shows a generated own invoice on an embedded NotaFiscalPropriaFrame and
 * saves it. showPanel with action 1 receives the note and the orders, loads the note into the
 * frame, recomputes item totals and refreshes observations. isValidNext copies screen edits into
 * the note and validates it. closePanel with action 1 saves through the service together with the
 * orders, which showPanel stored in the pedidos field, so showPanel must run first.
 * salvarNotaFiscal creates the titles, calls the service, replaces the frame's note with the saved
 * one, writes the XML and turns known database errors into readable messages.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class NotaFiscalPropriaPedidoComercioFrame extends JPanel implements WizardInterface, AfterShow, WizardListener {

    private NotaFiscalPropriaFrame pnlNotaFiscal;
    /**
     * Orders received in showPanel and sent along with the note when saving; null until showPanel
     * runs with action 1.
     */
    private List<PedidoComercio> pedidos;
    private static Logger logger = Logger.getLogger(NotaFiscalPropriaPedidoComercioFrame.class);

    public NotaFiscalPropriaPedidoComercioFrame() {
        initComponents();
        pnlNotaFiscal = new NotaFiscalPropriaFrame();
        scrollNota.setViewportView(pnlNotaFiscal);
    }

    @SuppressWarnings({"unchecked"})
    private void initComponents() {
        scrollNota = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollNota, gridBagConstraints);
    }

    private ContatoScrollPane scrollNota;


    /**
     * @see contato.swing.wizard.WizardInterface#showPanel(java.util.HashMap,
     * int)
     */
    @Override
    public void showPanel(final HashMap parameters, final int action) throws ContatoWizardException {
        // Only action 1 loads data; any other action leaves the panel as it was.
        switch (action) {
            case 1: {
                // Expects the previous step to pass the note under "notaPropria" and the orders
                // under "pedidos". A missing note makes the getFinalidadeEmissao call fail.
                NotaFiscalPropria nota = (NotaFiscalPropria) parameters.get("notaPropria");
                pedidos = (List<PedidoComercio>) parameters.get("pedidos");

                pnlNotaFiscal.setCurrentObject(nota);
                pnlNotaFiscal.callCurrentObjectToScreen();
                pnlNotaFiscal.getPnlItensNota().setFinalidadeEmissao(nota.getFinalidadeEmissao());
                pnlNotaFiscal.calcularTotalizadoresItens(nota.getItensNotaPropria());

                pnlNotaFiscal.atualizarObservacoes(false);
                pnlNotaFiscal.atualizarObservacoesIntFisco();
            }
            break;
        }
    }

    @Override
    public HashMap closePanel(final int action) throws ContatoWizardException {
        // Only action 1 saves. A save failure is logged, shown and rethrown as
        // ContatoWizardException so the wizard receives it; any other action returns without
        // saving.
        switch (action) {
            case 1: {
                try {
                    salvarNotaFiscal();
                    // The note is read back after salvarNotaFiscal has replaced it with the
                    // service result, so the number shown is the saved one.
                    NotaFiscalPropria vo = (NotaFiscalPropria) pnlNotaFiscal.getCurrentObject();
                    DialogsHelper.showInfo("Nota Fiscal salva com sucesso.\n Nr Nota: " + vo.getNumeroNota());
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
                    throw new ContatoWizardException("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
                }
            }
        }
        // Every action returns a new empty map, so this step passes no parameters onward.
        return new HashMap();
    }

    public boolean isValidNext() throws ContatoWizardException {
        try {
            // Screen edits are copied into the note before validation. Any Throwable, including a
            // failed copy, is logged and treated as invalid.
            pnlNotaFiscal.screenToCurrentObject();
            return pnlNotaFiscal.isValidBeforeSave();
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return false;
        }
    }

    public boolean isValidPrior() throws ContatoWizardException {
        // Going back from this step is always allowed.
        return true;
    }

    /**
     * @see contato.swing.wizard.WizardInterface#getViewComponent()
     */
    @Override
    public Component getViewComponent() {
        return this;
    }

    /**
     * @see contato.swing.wizard.WizardInterface#getDescription()
     */
    @Override
    public String getDescription() {
        return "Nota Fiscal Própria";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlNotaFiscal.afterShow();
    }

    public void goNext(WizardInterface wizard, int counter) {
    }

    public void goPrevious(WizardInterface wizard, int counter) {
    }

    public void endWizard(WizardInterface wizard) {
    }

    public void openWizard(WizardInterface wizard) {
    }

    public void cancelWizard(WizardInterface wizard) {
    }

    public void enableDisableDados(Boolean b) {
        // The argument decides whether the data is turned on or off.
        pnlNotaFiscal.enableDisableDados(b);
    }

    private void salvarNotaFiscal() throws ExceptionService {
        try {
            NotaFiscalPropria nota = (NotaFiscalPropria) pnlNotaFiscal.getCurrentObject();

            // Titles are created on the note before it is sent, and the returned note replaces the
            // local reference.
            nota = pnlNotaFiscal.criarTitulos(nota);

            // The orders and the note are passed to the service operation under the keys "pedidos"
            // and "notaFiscalPropria".
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pedidos", pedidos);
            r.setAttribute("notaFiscalPropria", nota);

            nota = (NotaFiscalPropria) ServiceFactory.getServiceNotaFiscalPropria().execute(r, "salvarNotaFromPedidoComercio");

            // The note returned by the service replaces the frame's object and is pushed back to
            // the screen before its XML file is saved.
            pnlNotaFiscal.setCurrentObject(nota);
            pnlNotaFiscal.currentObjectToScreen();

            pnlNotaFiscal.saveArquivoXML(nota);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The exception chain is searched for two known markers so the user sees a readable
            // message; any other failure is rethrown with only its message.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NOTA_PROPRIA")) {
                throw new ExceptionService("Já existe uma nota cadastrada com este número, série, Modelo Fiscal e Empresa.");
            } else if (ExceptionUtilities.findMessage(ex, "ESTOQUE_BLOQUEADO")) {
                throw new ExceptionService("Alteracoes de estoque estao bloqueadas no periodo informado");
            } else {
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

}
