package mentorcore.service.impl.movimentofolha;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

public class ServiceMovimentoFolha extends CoreService {

    /**
     * The employee's ("colaborador") hour-bank settlements that the months of compensation
     * ("numeroMeses") before the sheet's period ("periodoFolha") left to be paid, not yet taken by
     * a sheet.
     */
    public List apurarQuantidadeHorasBdHoras(CoreRequestContext request) {
        Number meses = (Number) request.getAttribute("numeroMeses");
        Date limite = DateUtil.nextMonth((Date) request.getAttribute("periodoFolha"), -meses.intValue());
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findApuracoesBancoHorasAte((Colaborador) request.getAttribute("colaborador"), limite);
    }

    /**
     * The employee's 13th-salary sheet of the year of the sheet ("movPagamento"), or null.
     */
    public MovimentoFolha findFolhaDecComplemento(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findFolhaDecAno((MovimentoFolha) request.getAttribute("movPagamento"));
    }
}
