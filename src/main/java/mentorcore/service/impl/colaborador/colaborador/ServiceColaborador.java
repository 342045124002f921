package mentorcore.service.impl.colaborador.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Employees (Colaborador): their registration numbers, the complementary rescission items to pay
 * and the payrolls that count for the union contribution.
 */
public class ServiceColaborador extends CoreService {

    /**
     * The items not yet posted (lancado not 1) of the employee's complementary rescissions paid
     * between "dataInicio" and "dataFinal".
     */
    public List findEventosRecisaoComplementar(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemMovimentoRescisao i where i.recisao.colaborador = :colaborador and i.recisao.recisaoComplementar = 1"
                        + " and i.recisao.dataPagamento between :inicio and :fim and (i.lancado is null or i.lancado <> 1)"
                        + " order by i.identificador")
                .setEntity("colaborador", c)
                .setDate("inicio", (Date) request.getAttribute("dataInicio"))
                .setDate("fim", (Date) request.getAttribute("dataFinal")).list();
    }

    /**
     * The employee's payrolls (tipo folha 0) of the year of "dataFolha" up to it, the current one
     * included: the union contribution goes in the first of them.
     */
    public Long findQuantidadeMovFolhaSindical(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date data = (Date) request.getAttribute("dataFolha");
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        return (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(m) from MovimentoFolha m where m.colaborador = :colaborador"
                        + " and m.aberturaPeriodo.tipoCalculo.tipoFolha = 0"
                        + " and m.aberturaPeriodo.dataInicio between :inicio and :data")
                .setEntity("colaborador", c)
                .setDate("inicio", new GregorianCalendar(cal.get(Calendar.YEAR), 0, 1).getTime())
                .setDate("data", data).uniqueResult();
    }

    /**
     * The next registration number for an employee of the company "idEmpresa" and the type "tipo"
     * (its id): one after the highest numeric one, "1" for the first.
     */
    public String findUltimoRegistroColaborador(CoreRequestContext request) {
        List<String> numeros = CoreBdUtil.getInstance().getSession()
                .createQuery("select c.numeroRegistro from Colaborador c where c.empresa.identificador = :empresa"
                        + " and c.tipoColaborador.identificador = :tipo")
                .setLong("empresa", (Long) request.getAttribute("idEmpresa"))
                .setLong("tipo", (Long) request.getAttribute("tipo")).list();
        long maior = 0;
        for (String n : numeros) {
            if (n != null && n.trim().matches("\\d+")) {
                maior = Math.max(maior, Long.parseLong(n.trim()));
            }
        }
        return String.valueOf(maior + 1);
    }
}
