/*
 * Data access for CNAB collection return files (RetornoCnabCobranca), with one query that finds
 * the settlement groups paying a title outside its own return file. The query runs in the
 * Hibernate session that CoreBdUtil hands out.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOArquivoRetornoCnab extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return RetornoCnabCobranca.class;
    }

    /**
     * The settlement groups, other than those of the title's own return file, that settle the
     * title.
     */
    public List<GrupoDeBaixa> findBaixaTitulosAntecipado(Titulo titulo) {
        // Walks group to forms to settlements to reach the title, and distinct keeps each group
        // once even when several of its forms settle the same title. The null test keeps groups
        // with no return file, because a null retornoCnab fails the <> comparison in SQL. When the
        // title itself has no return file, the <> test is never true, so only groups without a
        // return file come back.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct g from GrupoDeBaixa g join g.grupoDeBaixaFormas f join f.baixaTitulo b"
                        + " where b.titulo = :titulo and (g.retornoCnab is null or g.retornoCnab <> :retorno)")
                .setParameter("titulo", titulo).setParameter("retorno", titulo.getRetornoCnabCobranca()).list();
    }
}
