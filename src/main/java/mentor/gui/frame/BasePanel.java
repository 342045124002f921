/*
 * Base for record-editing screens: it holds a list of loaded records with a cursor (currentIndex
 * and currentObject), and navigation moves that cursor, clears the screen, prepares the record
 * with initializeObject and hands it to the subclass's currentObjectToScreen. Find actions fill
 * the list through FinderFrame, and setList refreshes the navigation toolbar. Save and delete go
 * through Service using the subclass's getDAO. clearScreen resets the components, any nested
 * sub-panels and the audit values (company and dates). Bulk delete runs as a background
 * MentorRunnable and reports all failures in one dialog.
 */
package mentor.gui.frame;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoConfirm;
import contato.controller.type.ContatoDelete;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoPanel;
import contato.util.ContatoClearUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Find;
import mentor.gui.controller.type.Print;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.defautlreport.DefaultReportFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.MentorKeyListener;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.errosmapeados.AuxProcessaForeign;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.hibernate.StaleObjectStateException;

import util.ExceptionUtilities;

public abstract class BasePanel extends ContatoPanel implements Find, Confirm, Delete, Print, ContatoBasePanelInterface, AfterShow, ContatoEdit, ContatoNew, ContatoConfirm, ContatoDelete, ContatoCancel, MentorKeyListener {

    /**
     * Receives failures that are caught and not rethrown here: property copies, object
     * initialization, bulk deletes and key lookups.
     */
    Logger logger = Logger.getLogger(BasePanel.class);
    List types;
    /**
     * Backing list for navigation; setList keeps it non-null by replacing a null argument with an
     * empty list.
     */
    private ArrayList list = new ArrayList();
    /**
     * currentObject is the record on screen and currentIndex is its position in the list; first,
     * last, next, prior and deleteFromList set both together, while setCurrentObject changes only
     * the object.
     */
    protected Object currentObject = null;
    protected int currentIndex = 0;
    private Object lastCurrentObject;
    /**
     * Audit values that clearScreen resets: company to the logged-in company, creation date to
     * now, update timestamp to null.
     */
    private Empresa empresaCurrentObject;
    private Timestamp dataAtualizacaoCurrentObject;
    private Date dataCadastroCurrentObject;

    /**
     * Falls back to 0 when the main frame has no body panel; isAllowAction treats 0 as no action
     * allowed.
     */
    public int getCurrentState() {
        return MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getCurrentState() : 0;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public Object cloneObject(Object toClone) throws ExceptionService {
        return new CloneAction().clone(toClone);
    }

    /**
     * The clone is only shown on screen; it is neither added to the list nor saved here.
     */
    public void cloneObject() throws Exception {
        DialogsHelper.showInfo("Este recurso é um facilitador. O mesmo foi implementado de forma genérica para todos os recursos do sistema. \nSempre confira após a clonagem, se o registro foi salvo corretamente.");
        Object clone = cloneObject(getCurrentObject());
        // Clearing first keeps fields that currentObjectToScreen does not fill from showing the
        // source record's values.
        clearScreen();
        setCurrentObject(clone);
        currentObjectToScreen();
    }

    public boolean isAllowAction() {
        return getCurrentState() != 0;
    }

    public String getHQLQueryListReport() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public List getList() {
        return list;
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }

    /**
     * An ArrayList argument is kept by reference, any other list is copied into a new ArrayList,
     * and null becomes an empty list; e.g. a LinkedList of 3 records yields a new ArrayList of 3.
     * Passing the list already held skips reassignment but still refreshes the toolbar.
     */
    @Override
    public void setList(List list) {
        if (list != null) {
            if (list != this.list) {
                if (list instanceof ArrayList) {
                    this.list = (ArrayList) list;
                } else {
                    this.list = new ArrayList(list);
                }
            }

        } else {
            this.list = new ArrayList();
        }

        manageToolbarNavigateItens();
    }

    /**
     * Registering with the main frame routes key presses to keyEvent; if registration fails the
     * trace is printed and the panel is still built.
     */
    public BasePanel() {
        try {
            MainFrame.getInstance().addMentorKeyListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isListEmpty() {
        return getList() == null || getList().isEmpty();
    }

    /**
     * True when index + 1 >= size; e.g. size 3 and index 2 give 3 >= 3. On an empty list both
     * isLast and isFirst return false.
     */
    public boolean isLast() {
        return !isListEmpty() ? getCurrentIndex() + 1 >= getList().size() : false;
    }

    public boolean isFirst() {
        return !isListEmpty() ? getCurrentIndex() <= 0 : false;
    }

    /**
     * On an empty list the screen is cleared, currentObject is left as it was and false is
     * returned; in both cases the navigation toolbar is refreshed.
     */
    public boolean first() {
        boolean result = false;
        if (!isListEmpty()) {
            clearScreen();
            currentObject = getList().get(0);
            setCurrentIndex(0);
            callCurrentObjectToScreen();
            result = true;
        } else {
            clearScreen();
            result = false;
        }
        manageToolbarNavigateItens();
        return result;
    }

    /**
     * Moves to index size - 1, e.g. index 4 for a list of 5; unlike first, it does not refresh the
     * toolbar itself.
     */
    public boolean last() {
        boolean result = false;
        if (!isListEmpty()) {
            clearScreen();
            setCurrentIndex(getList().size() - 1);
            currentObject = getList().get(getCurrentIndex());
            callCurrentObjectToScreen();
            result = true;

        } else {
            clearScreen();
            result = false;
        }
        return result;
    }

    /**
     * At the end or on an empty list it returns false without clearing, so the current record
     * stays on screen.
     */
    public boolean next() {
        boolean result = false;
        if (!isListEmpty() && !isLast()) {
            clearScreen();
            setCurrentIndex(getCurrentIndex() + 1);
            currentObject = getList().get(getCurrentIndex());
            callCurrentObjectToScreen();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * initializeObject runs only for a non-null object, but currentObjectToScreen is always
     * called, so subclasses must cope with a null currentObject.
     */
    public void callCurrentObjectToScreen() {
        if (currentObject != null) {
            initializeObject(currentObject);
        }
        currentObjectToScreen();
    }

    /**
     * Mirror of next: returns false without clearing when already at index 0 or when the list is
     * empty.
     */
    public boolean prior() {
        boolean result = false;
        if (!isListEmpty() && !isFirst()) {
            clearScreen();
            setCurrentIndex(getCurrentIndex() - 1);
            currentObject = getList().get(getCurrentIndex());
            callCurrentObjectToScreen();
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * These finder helpers return FinderFrame results without touching the list or the cursor.
     */
    public Object finder(CoreBaseDAO base) {
        return FinderFrame.findOne(base);
    }

    public List finderLista(CoreBaseDAO base) {
        return FinderFrame.find(base);
    }

    /**
     * Expects currentIndex to be within the list, as List.remove throws otherwise. If the removed
     * entry was last, the cursor steps back; e.g. size 3 at index 2 leaves index 1 showing the new
     * last record. Otherwise the same index now points to the following record.
     */
    public void deleteFromList() {
        boolean last = isLast();
        getList().remove(getCurrentIndex());
        if (last) {
            if (getCurrentIndex() > 0) {
                setCurrentIndex(getCurrentIndex() - 1);
            }
        }
        if (!isListEmpty()) {
            clearScreen();
            currentObject = getList().get(getCurrentIndex());
            callCurrentObjectToScreen();
        } else {
            // With nothing left to show, the current object is cleared so later actions do not act
            // on the removed record.
            currentObject = null;
            clearScreen();
        }
    }

    /**
     * Equality decides the branch: a new object is appended and the cursor moves to the end, while
     * an equal one already in the list receives the current object's properties and becomes the
     * current object, so the list keeps its own instance. Copy failures are only logged; a null
     * current object does nothing.
     */
    public void addCurrentObjectToList() {
        if (currentObject != null) {
            if (getList() == null) {
                setList(new ArrayList());
            }
            if (!list.contains(currentObject)) {
                getList().add(currentObject);
                setCurrentIndex(getList().size() - 1);
            } else {
                Object originalObject = null;
                int index = getList().indexOf(currentObject);
                originalObject = getList().get(index);
                try {
                    PropertyUtils.copyProperties(originalObject, currentObject);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
                currentObject = originalObject;
            }
        }
    }

    /**
     * Fills the components from currentObject; called after the screen is cleared and the object
     * initialized.
     */
    public abstract void currentObjectToScreen();

    /**
     * Copies the components back into currentObject; nothing in this class calls it.
     */
    public abstract void screenToCurrentObject();

    /**
     * DAO used by find, save, delete and primary-key lookup.
     */
    public abstract CoreBaseDAO getDAO();

    /**
     * Replaces the list with the finder's result but neither moves the cursor nor shows a record;
     * always returns true.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        this.setList(FinderFrame.find(getDAO()));
        return true;
    }

    /**
     * false uses findWithouFixedRest, which leaves out the class's fixed filters; true behaves
     * like findAction().
     */
    public boolean findAction(boolean useFixedClassFilters) throws ExceptionService {
        if(!useFixedClassFilters){
            this.setList(FinderFrame.findWithouFixedRest(getDAO()));
        }else{
            this.setList(FinderFrame.find(getDAO()));
        }
        return true;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        Service.simpleDelete(getDAO(), currentObject);
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        deletarDados();
    }

    /**
     * The runnable asks FinderFrame for the records, then deletes each by making it current and
     * calling deleteAction, so one failure does not stop the rest. An empty selection ends
     * silently; otherwise one dialog shows either all collected errors or success. currentObject
     * is left as the last record processed.
     */
    private void deletarDados() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Deletando dados") {

            @Override
            public void run() {
                List dados = FinderFrame.find(getDAO());
                if (dados.isEmpty()) {
                    return;
                }
                String log = "";
                for (Object o : dados) {
                    try {
                        setCurrentObject(o);

                        deleteAction();
                    } catch (Exception ex) {
                        log += "Não foi possível deletar o registro com o identificador: " + o.toString() + "\n";
                        // Checked in order: a message containing "violation" gets the
                        // linked-records explanation, a StaleObjectStateException in the chain
                        // gets the concurrent-change text, anything else its own message.
                        if (ExceptionUtilities.findMessage(ex, "violation")) {
                            logger.error(ex.getClass(), ex);
                            log += processMessageErro(ex);
                        } else if (ExceptionUtilities.findException(ex, StaleObjectStateException.class.getCanonicalName())) {
                            log += "O registro foi modificado por outro usuário, pesquise e tente excluir novamente.";
                        } else {
                            log += ex.getMessage();
                        }
                        log += "\n\n";

                        logger.error(ex.getClass(), ex);
                    }
                }
                if (log.length() > 0) {
                    DialogsHelper.showBigInfo(log);
                } else {
                    DialogsHelper.showInfo("Dados deletados com sucesso.");
                }
            }
        };
        // The runnable is bound to this panel with screen state 1 before it is handed to the main
        // frame.
        m.setComponent(this);
        m.setStateScreen(1);
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Returns the fixed linked-records prefix plus the detail from AuxProcessaForeign; if that
     * lookup fails, only the prefix is returned and the error is logged.
     */
    private String processMessageErro(Throwable ex) {
        String st = "Existem registros vinculados ao registro que você está tentando excluir. ";
        if (ex != null) {
            try {
                st += AuxProcessaForeign.getInstance().toStringErrorViolation(ex);
            } catch (Exception ex1) {
                logger.error(ex1.getClass(), ex1);
            }
        }
        return st;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        Object newObj = Service.simpleSave(getDAO(), currentObject);
        currentObject = newObj;
    }

    /**
     * The sub-resource reset walks this whole panel, not only the container passed in.
     */
    private void clearContainer(Container container) {
        ContatoClearUtil.clearContainerContatoComponents(container);
        clearSubResources(this);
    }

    /**
     * The current object, the list and the cursor are left unchanged; only the display and the
     * audit values are reset.
     */
    public void clearScreen() {
        clearContainer(this);
        setDataAtualizacaoCurrentObject(null);
        setDataCadastroCurrentObject(new Date());
        setEmpresaCurrentObject(StaticObjects.getLogedEmpresa());
    }

    /**
     * Hook for subclasses; the default accepts every save.
     */
    public boolean isValidBeforeSave() {
        return true;
    }

    protected Long getChavePrimaria() {
        return null;
    }

    /**
     * Opens the default reports frame; subclasses may override.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame.openDefaultRelatoriosBaseFrame(false);
    }

    /**
     * When a completer frame is given, the report frame that was opened is registered with it for
     * repainting.
     */
    public void print(ContatoPanel panel1, ContatoPanel panel2, CompletaFechoRelatorioFrame completaFechoRelatorioFrame) throws ExceptionService {
        DefaultReportFrame d = DefaultReportFrame.showReportFrame(this, panel1, panel2);
        if (completaFechoRelatorioFrame != null) {
            completaFechoRelatorioFrame.setPanelToRepaint(d);
        }
    }

    public String getSingleReportPath() {
        return null;
    }

    public String getListReportPath() {
        return null;
    }

    public abstract void getFirstFocus();

    /**
     * @return the currentIndex
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * @param currentIndex the currentIndex to set
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Throws when no company is logged in, which stops the screen from being used.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        if (StaticObjects.getLogedEmpresa() == null) {
            throw new FrameDependenceException("Para acessar estes recursos, primeiro efetue o login em uma empresa!");
        }
    }

    /**
     * @return the empresaCurrentObject
     */
    public Empresa getEmpresaCurrentObject() {
        return empresaCurrentObject;
    }

    /**
     * @param empresaCurrentObject the empresaCurrentObject to set
     */
    public void setEmpresaCurrentObject(Empresa empresaCurrentObject) {
        this.empresaCurrentObject = empresaCurrentObject;
    }

    /**
     * @return the dataAtualizacaoCurrentObject
     */
    public Timestamp getDataAtualizacaoCurrentObject() {
        return dataAtualizacaoCurrentObject;
    }

    /**
     * @param dataAtualizacaoCurrentObject the dataAtualizacaoCurrentObject to
     * set
     */
    public void setDataAtualizacaoCurrentObject(Timestamp dataAtualizacaoCurrentObject) {
        this.dataAtualizacaoCurrentObject = dataAtualizacaoCurrentObject;
    }

    /**
     * @return the dataCadastroCurrentObject
     */
    public Date getDataCadastroCurrentObject() {
        return dataCadastroCurrentObject;
    }

    /**
     * @param dataCadastroCurrentObject the dataCadastroCurrentObject to set
     */
    public void setDataCadastroCurrentObject(Date dataCadastroCurrentObject) {
        this.dataCadastroCurrentObject = dataCadastroCurrentObject;
    }

    /**
     * @return the lastCurrentObject
     */
    public Object getLastCurrentObject() {
        return lastCurrentObject;
    }

    /**
     * @param lastCurrentObject the lastCurrentObject to set
     */
    public void setLastCurrentObject(Object lastCurrentObject) {
        this.lastCurrentObject = lastCurrentObject;
    }

    /**
     * Service errors are logged and not rethrown, so callers go on with the object as it is.
     */
    protected void initializeObject(CoreBaseDAO dao, Object o, int deepSize) {
        try {
            Service.initialize(dao, o, deepSize);
        } catch (Exception e) {
            logger.error(e.getClass(), e);
        }
    }

    /**
     * Empty hook called before display for each non-null current object; subclasses override it to
     * prepare what currentObjectToScreen reads.
     */
    public void initializeObject(Object o) {
    }

    /**
     * With the class filter the lookup also passes the repository objects from StaticObjects. A
     * hit becomes a one-element list shown through first(); a miss shows an error and leaves the
     * list unchanged; a service error is logged and reported generically.
     */
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        try {
            Object o;
            if (useClassFilter) {
                o = Service.simpleFindByPrimaryKeyRest(getDAO(), key,StaticObjects.getRepoObjects());
            } else {
                o = Service.simpleFindByPrimaryKey(getDAO(), key);
            }
            if (o != null) {
                List a = new ArrayList();
                a.add(o);
                clearScreen();
                setList(a);
                first();
            } else {
                DialogsHelper.showError("Nenhum registro encontrado com este identificador.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o registro.");
        }
    }

    /**
     * Uses the class filter by default.
     */
    public void findFromPrimaryKey(Object key) {
        findFromPrimaryKey(key, true);
    }

    /**
     * Cancel, edit and new are empty hooks for subclasses to override.
     */
    @Override
    public void cancelAction(){
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    /**
     * Every nested ContatoBasePanelInterface gets a null current object and an empty list, and the
     * walk continues into it, so sub-panels at any depth are reset.
     */
    private void clearSubResources(Container cont) {
        Component c[] = cont.getComponents();
        for (Component c1 : c) {
            if (c1 instanceof ContatoBasePanelInterface) {
                ((ContatoBasePanelInterface) c1).setCurrentObject(null);
                ((ContatoBasePanelInterface) c1).setList(new ArrayList());
            }
            if (c1 instanceof Container) {
                clearSubResources((Container) c1);
            }
        }
    }

    @Override
    public void keyEvent(KeyEvent event) {
    }

    /**
     * Refreshes both the main frame's navigator buttons and this panel's toolbar navigation items.
     */
    private void manageToolbarNavigateItens() {
        ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());
        ContatoManageComponents.manageToolbarNavigateItens(this);
    }

    public void showInfo(String msg) {
        DialogsHelper.showInfo(msg);
    }

    public void showError(String msg) {
        DialogsHelper.showError(msg);
    }

    public boolean validateRequired(Object toVal) {
        return TextValidation.validateRequired(toVal);
    }

    /**
     * Returns the validation result and shows the message only when validation fails.
     */
    public boolean validAndShowInfo(Object toVal, String msg) {
        boolean ret = TextValidation.validateRequired(toVal);
        if (!ret) {
            showInfo(msg);
        }
        return ret;
    }

    /**
     * Looks the bean up in the Spring application context.
     */
    public <T extends Object> T getBean(Class<T> beanClass) {
        return ConfApplicationContext.getContext().getBean(beanClass);
    }

    public void registerStartMentorRunnable(MentorRunnable mr) {
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Unlike first and next, it does not clear the screen before showing the record; selectedIndex
     * must be within the list.
     */
    public void setIndexAndCurrentObjectToScreen(int selectedIndex) {
        setCurrentIndex(selectedIndex);
        setCurrentObject(getList().get(selectedIndex));
        manageToolbarNavigateItens();
        callCurrentObjectToScreen();
    }
}
