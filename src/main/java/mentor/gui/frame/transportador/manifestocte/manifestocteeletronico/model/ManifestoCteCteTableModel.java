/*
 * Adapts a list of ManifestoCteCte rows to a Swing table, showing fields read from each row's CT-e
 * in columns 0 to 13. Only the unloading UF and city (columns 11 and 12) can be edited, and their
 * edits go into the object that getObject returns for the row. For origin and destination,
 * getValueAt uses UnidadeFatTransporteExpedidor or UnidadeFatTransporteRecebedor when the CT-e has
 * one, and otherwise the sender's or recipient's address.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ManifestoCteCteTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(ManifestoCteCteTableModel.class);

    public ManifestoCteCteTableModel(List objects) {
        super(objects);
    }

    /**
     * Gives the type each column reports to JTable, which uses it to choose default renderers and
     * editors; any index outside 0 to 13 falls back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {

            case 0:
                return Long.class;

            case 1:
                return String.class;

            case 2:
                return Long.class;

            case 3:
                return Date.class;

            case 4:
                return String.class;

            case 5:
                return String.class;

            case 6:
                return String.class;

            case 7:
                return String.class;

            case 8:
                return String.class;

            case 9:
                return String.class;

            case 10:
                return String.class;

            case 11:
                return String.class;

            case 12:
                return String.class;

            case 13:
                return Short.class;
        }
        return Object.class;

    }

    /**
     * Only the unloading UF and city columns accept edits; every other index is read-only,
     * including any outside 0 to 13.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        switch (columnIndex) {

            case 0:
                return false;

            case 1:
                return false;

            case 2:
                return false;

            case 3:
                return false;

            case 4:
                return false;

            case 5:
                return false;

            case 6:
                return false;

            case 7:
                return false;

            case 8:
                return false;

            case 9:
                return false;

            case 10:
                return false;

            case 11:
                return true;

            case 12:
                return true;

            case 13:
                return false;
        }
        return false;

    }

    /**
     * Takes the row object and maps the column to a value reached through its CT-e; an unknown
     * column yields null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ManifestoCteCte vo = (ManifestoCteCte) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                return vo.getCte().getIdentificador();

            case 1:
                return vo.getCte().getSerie();

            case 2:
                return vo.getCte().getNumero();

            case 3:
                return vo.getCte().getDataEmissao();

            case 4:
                return vo.getCte().getClienteTomador().getCliente().getPessoa().getNome();

            case 5:
                return vo.getCte().getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome();

            case 6:
                return vo.getCte().getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome();

            // Origin UF and city (columns 7 and 8) come from the address of
            // UnidadeFatTransporteExpedidor when it is set. For example, a CT-e without that unit
            // shows the sender's own city instead.
            case 7:
                if (vo.getCte().getUnidadeFatTransporteExpedidor() != null) {
                    return vo.getCte().getUnidadeFatTransporteExpedidor().getEndereco().getCidade().getUf();
                } else {
                    return vo.getCte().getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade().getUf();
                }

            case 8:
                if (vo.getCte().getUnidadeFatTransporteExpedidor() != null) {
                    return vo.getCte().getUnidadeFatTransporteExpedidor().getEndereco().getCidade().getDescricao();
                } else {
                    return vo.getCte().getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade().getDescricao();
                }

            // Destination columns 9 and 10 follow the same rule with
            // UnidadeFatTransporteRecebedor, falling back to the recipient's address.
            case 9:
                if (vo.getCte().getUnidadeFatTransporteRecebedor() != null) {
                    return vo.getCte().getUnidadeFatTransporteRecebedor().getEndereco().getCidade().getUf();
                } else {
                    return vo.getCte().getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getUf();
                }

            case 10:
                if (vo.getCte().getUnidadeFatTransporteRecebedor() != null) {
                    return vo.getCte().getUnidadeFatTransporteRecebedor().getEndereco().getCidade().getDescricao();
                } else {
                    return vo.getCte().getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getDescricao();
                }

            // Columns 11 and 12 read the row's own unloading fields rather than CT-e data, so they
            // show whatever setValueAt last stored.
            case 11:
                return vo.getUfDescarregamento();

            case 12:
                return vo.getCidadeDescarregamento();

            // Status is read through the CT-e's CteInfo and reported as a Short.
            case 13:
                return vo.getCte().getCteInfo().getStatus();
        }
        return null;
    }

    /**
     * Stores edits only for columns 11 and 12, casting the editor value to UnidadeFederativa or
     * Cidade; every other column is ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ManifestoCteCte vo = (ManifestoCteCte) getObject(row);

        switch (column) {

            case 11:
                vo.setUfDescarregamento((UnidadeFederativa) aValue);
                break;

            case 12:
                vo.setCidadeDescarregamento((Cidade) aValue);
                break;

        }
    }

}
