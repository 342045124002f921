/*
 * Computes contact-relationship points per user sector for a date range. calcularPontosRelContato
 * loads every user sector. For each one, getItensApu builds an item for each user with contact
 * events or extra point entries in the range, and calcularPontos fills in each item's credits,
 * debits and balance plus the sector total. calcularPontos gets the event split count from
 * getNrEventosSetor and the sector score from getPontuacaoSetor. Sectors left with no items are
 * dropped from the returned ApuracaoPontosRelContato, which this class does not save.
 */
package mentor.service.impl.apuracaopontosrelcontato;

import com.touchcomp.basementor.model.vo.ApuracaoPontosRelContato;
import com.touchcomp.basementor.model.vo.ItemApuPontosRelContato;
import com.touchcomp.basementor.model.vo.OutrosPontRelPessoaContato;
import com.touchcomp.basementor.model.vo.PontRelClientesContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.SetorApuPontosRelContato;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceApuracaoPontosRelContato extends Service {

    /**
     * Its value is the exact name of the method below.
     */
    public static final String CALCULAR_PONTOS_REL_CONTATO = "calcularPontosRelContato";

    public Object calcularPontosRelContato(CoreRequestContext r) throws ExceptionDatabase {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        List setores = DAOFactory.getInstance().getDAOSetorUsuario().findAll();
        List res = new ArrayList();
        for (Object o : setores) {
            SetorUsuario s = (SetorUsuario) o;
            SetorApuPontosRelContato sa = new SetorApuPontosRelContato();
            sa.setSetorUsuario(s);
            sa.setItensApuPontos(getItensApu(s, dataInicial, dataFinal));
            // A sector whose users have neither events nor extra points in the range is skipped
            // before scoring, so the result lists only sectors with something to score.
            if (sa.getItensApuPontos().size() > 0) {
                calcularPontos(sa);
                res.add(sa);
            }
        }
        ApuracaoPontosRelContato a = new ApuracaoPontosRelContato();
        a.setDataInicial(dataInicial);
        a.setDataFinal(dataFinal);
        a.setSetorApuPontosRelCont(res);
        return a;
    }

    private List<ItemApuPontosRelContato> getItensApu(SetorUsuario s, Date dInical, Date dFim) throws ExceptionDatabase {
        List users = (List) DAOFactory.getInstance().getDAOUsuario().findByCriteria("setorUsuario", s, 0);
        List res = new ArrayList();
        for (Object ob : users) {
            Usuario u = (Usuario) ob;
            ItemApuPontosRelContato i = new ItemApuPontosRelContato();
            List evt = DAOFactory.getInstance().getDAORelPessoaContato().getEventosUsuarioData(u, dInical, dFim);
            List out = DAOFactory.getInstance().getDAOOutrosPontRelPessoaContato().getOutrosPontRel(u, dInical, dFim);
            i.setRelPessoaContato(evt);
            i.setUsuario(u);
            i.setOutrosPontos(out);
            // The item is filled before this check but kept only when the user has at least one
            // event or one extra point entry in the range.
            if (evt.size() <= 0 && out.size() <= 0) {
                continue;
            }
            res.add(i);
        }
        return res;
    }

    private void calcularPontos(SetorApuPontosRelContato s) {
        double ptsPositivos = 0;
        double ptsNegativos = 0;
        double totalPtsPostivo = 0;
        for (ItemApuPontosRelContato i : s.getItensApuPontos()) {
            // Credits and debits restart for each user, while totalPtsPostivo is never reset. It
            // adds up every item's balance, including negative ones, so the sector total can be
            // below zero.
            ptsPositivos = 0;
            ptsNegativos = 0;
            for (RelPessoaContatoLog r : i.getRelPessoaContato()) {
                int nrEventosSetor = getNrEventosSetor(s.getSetorUsuario(), r);
                double pontSetor = getPontuacaoSetor(r.getRelPessoaContato().getPontRelClientesContato(), s);
                // Only a positive sector score counts, and it is split evenly among the contact's
                // schedulings made by users of this sector. For example, a score of 10 with 2 such
                // schedulings credits 5 for this event. An event whose contact has no score for
                // the sector gets 0 and adds nothing.
                if (pontSetor > 0) {
                    ptsPositivos += pontSetor / nrEventosSetor;
                }
            }
            for (OutrosPontRelPessoaContato o : i.getOutrosPontos()) {
                // Type 1 is a credit and any other type is a debit. For example, event credit 5, a
                // type-1 entry of 3 and a type-2 entry of 2 give credits 8, debits 2 and balance
                // 6.
                if (o.getTipoPontuacao() == (short) 1) {
                    ptsPositivos += o.getPontuacao();
                } else {
                    ptsNegativos += o.getPontuacao();
                }
            }
            i.setCreditos(ptsPositivos);
            i.setDebitos(ptsNegativos);
            i.setSaldo(ptsPositivos - ptsNegativos);
            totalPtsPostivo += i.getSaldo();
        }
        s.setTotalPontos(totalPtsPostivo);
    }

    /**
     * Counts the schedulings on the event's contact whose scheduling user belongs to sector s,
     * compared with equals.
     */
    private int getNrEventosSetor(SetorUsuario s, RelPessoaContatoLog r) {
        int nr = 0;
        for (RelPessoaContatoLog a : r.getRelPessoaContato().getAgendamentos()) {
            if (a.getUsuarioAgendamento().getSetorUsuario().equals(s)) {
                nr++;
            }
        }
        return nr;
    }

    /**
     * Returns the score of the first entry whose sector equals the item's sector, or 0 when none
     * matches.
     */
    private double getPontuacaoSetor(List<PontRelClientesContato> pontRelClientesContato, SetorApuPontosRelContato s) {
        for (PontRelClientesContato p : pontRelClientesContato) {
            if (p.getSetorUsuario().equals(s.getSetorUsuario())) {
                return p.getPontuacao();
            }
        }
        return 0;
    }

}
