/*
 * Presents BaixaTituloAntecipado rows, each wrapping a Titulo, as a table whose only editable cell
 * is the amount in column 6. Columns 0 to 4 read the Titulo, column 5 is its saldo fetched from
 * ServiceBaixaTitulo and cached per title identifier, and column 6 is the row's own valor. An edit
 * to column 6 is checked against that same cached saldo before it is stored. Through getSaldos and
 * setSaldos a caller can read, share or preset the cache.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class AntecipadoTableModel extends StandardTableModel {

    public AntecipadoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column for isCellEditable; only index 6 is true, and getColumnCount reports 8, so
     * valid indexes are 0 to 7.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false,
        false, false, true, false};

    /**
     * Maps a title identifier to its saldo; getSaldoTituloAntecipado fills it lazily, so each
     * title reaches the service at most once while this map is kept.
     */
    private HashMap saldos = new HashMap();

    private static final Logger logger = Logger.getLogger(AntecipadoTableModel.class);

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class; // Data
            case 2:
                return Date.class; // Data
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each list element must be a BaixaTituloAntecipado with a non-null titulo, since every
        // column dereferences it.
        BaixaTituloAntecipado baixa = (BaixaTituloAntecipado) getObjects().get(rowIndex);
        Titulo vo = baixa.getTitulo();
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getDataVencimento();
            case 3:
                return vo.getObservacao();
            case 4:
                return vo.getValor();
            case 5:
                // The first read for a title may call the service; every later read of this cell
                // comes from saldos.
                return getSaldoTituloAntecipado(vo);
            case 6:
                return baixa.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BaixaTituloAntecipado baixa = (BaixaTituloAntecipado) getObjects().get(row);
        Titulo vo = baixa.getTitulo();
        switch (column) {
            // A rejected amount leaves the previous value on the row. With a saldo of 100.0,
            // entering 150.0 shows the error and keeps the old value. aValue must be a Double;
            // a null value also keeps the old value.
            case 6:{
                // The same cached value that column 5 shows, so what the user sees and what is
                // validated agree.
                Double saldo = getSaldoTituloAntecipado(vo);
                saldo = (saldo == null ? 0.0 : saldo);
                Double valor = (Double) aValue;
                if(valor == null){
                    break;
                }
                if(valor > saldo){
                    DialogsHelper.showError("O valor não pode ser maior que o saldo do título!");
                    break;
                }
                baixa.setValor(valor);
            }
                break;
            default:
                break;
        }
        // Fires a full change even when the value was rejected, so column 6 is redrawn with the
        // value that was kept.
        fireTableDataChanged();
    }

    private double getSaldoTituloAntecipado(Titulo titulo) {
        // A cache hit returns at once without building a request or calling the service.
        Double saldo = (Double)saldos.get(titulo.getIdentificador());
        if(saldo != null)
            return saldo.doubleValue();
        
        // The request needs pagRec, pessoa, empresa, empresaDados and grupoEmpresa to be non-null
        // on the Titulo, or a NullPointerException is thrown before the service is reached.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("pagRec", titulo.getPagRec().shortValue());
        request.setAttribute("idPessoa", titulo.getPessoa().getIdentificador());
        request.setAttribute("idTitulo", titulo.getIdentificador());
        request.setAttribute("idEmpresa", titulo.getEmpresa().getIdentificador());
        request.setAttribute("idGrupoEmpresa", titulo.getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());
        try {
            // On ExceptionService saldo stays null; the error is logged and the user sees an info
            // dialog naming the title.
            saldo = (Double) ServiceFactory.getServiceBaixaTitulo().execute(request, ServiceBaixaTitulo.FIND_SALDO_TITULO_ANTECIPADO);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível verificar as antecipações para o título " + titulo.getIdentificador());
        }
        // After a service failure zero is stored, so later reads do not call the service again.
        saldos.put(titulo.getIdentificador(), saldo != null ? saldo : 0.0);
        // Sem saldo obtido do servico, considera zero
        return saldo != null ? saldo : 0.0;
    }

    /**
     * Returns the live map, so changes made by the caller affect the cached values used by this
     * model.
     */
    public HashMap getSaldos() {
        return saldos;
    }

    /**
     * Replaces the whole cache; entries not present in the new map are fetched from the service
     * again on their next read.
     */
    public void setSaldos(HashMap saldos) {
        this.saldos = saldos;
    }
    
}
