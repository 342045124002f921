package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;

public class DAOBorderoPagamento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoPagamento.class;
    }

    /**
     * Saves, in one unit of work, the titles taken off the bordero (back in their origin wallet,
     * their items deleted), the titles of its items (in its destination wallet) and the bordero
     * with its items, which it returns as saved.
     */
    public BorderoPagamento salvarBorderoPagamento(List<Titulo> titulosRemovidos, BorderoPagamento bordero) {
        Session s = CoreBdUtil.getInstance().getSession();
        if (titulosRemovidos != null) {
            for (Titulo titulo : titulosRemovidos) {
                s.merge(titulo);
            }
            // The items of a saved bordero whose titles were taken off it leave it.
            if (bordero.getIdentificador() != null && !titulosRemovidos.isEmpty()) {
                s.createQuery("delete from ItemBorderoPagamento i where i.borderoPagamento.identificador = :bordero and (i.titulo in (:titulos)"
                        + " or i.itemLiberacao in (select l from ItemLiberacaoTitulo l where l.titulo in (:titulos)))")
                        .setParameter("bordero", bordero.getIdentificador()).setParameterList("titulos", titulosRemovidos).executeUpdate();
            }
        }
        if (bordero.getItemBordero() != null) {
            for (ItemBorderoPagamento item : bordero.getItemBordero()) {
                s.merge(item.getItemLiberacao() != null ? item.getItemLiberacao().getTitulo() : item.getTitulo());
            }
        }
        return (BorderoPagamento) s.merge(bordero);
    }
}
