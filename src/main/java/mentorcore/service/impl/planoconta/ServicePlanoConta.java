package mentorcore.service.impl.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * Ledger accounts (PlanoConta).
 */
public class ServicePlanoConta extends CoreService {

    /**
     * A new analytic account (marca 1) named "descricao" in the group of the account "planoConta"
     * (the accounting options' account of suppliers, clients' advances...): its code is the
     * group's code followed by the next five-digit number of the group, its reduced code the next
     * free one; saved.
     */
    public PlanoConta gerarNovoPlanoConta(CoreRequestContext request) {
        String descricao = (String) request.getAttribute("descricao");
        PlanoConta grupo = (PlanoConta) request.getAttribute("planoConta");
        Session s = CoreBdUtil.getInstance().getSession();
        String prefixo = grupo.getCodigo().trim();
        List<String> codigos = s.createQuery("select p.codigo from PlanoConta p where p.codigo like :prefixo")
                .setString("prefixo", prefixo + "%").list();
        long seq = 0;
        for (String c : codigos) {
            String resto = c.trim().substring(prefixo.length());
            if (resto.length() == 5 && resto.matches("\\d+")) {
                seq = Math.max(seq, Long.parseLong(resto));
            }
        }
        long reduzida = 0;
        for (Object r : s.createQuery("select p.reduzida from PlanoConta p where p.reduzida is not null").list()) {
            String t = r.toString().trim();
            if (t.matches("\\d+")) {
                reduzida = Math.max(reduzida, Long.parseLong(t));
            }
        }
        PlanoConta p = new PlanoConta();
        p.setCodigo(prefixo + String.format("%05d", seq + 1));
        p.setDescricao(descricao != null && descricao.length() > 100 ? descricao.substring(0, 100) : descricao);
        p.setMarca(1);
        p.setReduzida(String.valueOf(reduzida + 1));
        p.setEmpresa(grupo.getEmpresa());
        p.setNaturezaOperacaoPC(grupo.getNaturezaOperacaoPC());
        p.setDataCadastro(new Date());
        s.saveOrUpdate(p);
        s.flush();
        return p;
    }
}
