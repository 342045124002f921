/*
 * Resolves a working-hours record (HorarioTrabalho) in one of two ways. When no id is given, the
 * user picks one through the finder; otherwise the record is looked up by primary key. Either way,
 * a missing result becomes a not-found exception.
 */
package mentor.utilities.horariotrabalho;

import com.touchcomp.basementor.model.vo.HorarioTrabalho;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.horariotrabalho.exceptions.HorarioTrabalhoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class HorarioTrabalhoUtilities {
    
    private static Logger logger = Logger.getLogger(HorarioTrabalhoUtilities.class);
    
    /**
     * A null idHorario opens the finder. An empty finder result or an unknown id leaves horario
     * null, and that is raised as HorarioTrabalhoNotFoundException instead of being returned.
     */
    public static HorarioTrabalho findHorarioTrabalho(Long idHorario) throws ExceptionService, HorarioTrabalhoNotFoundException {
        HorarioTrabalho horario = null;        
        try {
            if (idHorario == null) {
                horario  = (HorarioTrabalho) FinderFrame.findOne(DAOFactory.getInstance().getHorarioTrabalhoDAO());
            } else {
                horario = (HorarioTrabalho) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getHorarioTrabalhoDAO(), idHorario);
            }
            if (horario == null){
                throw new HorarioTrabalhoNotFoundException("Horário Trabalho inexistente!");
            }
            return horario;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Horário Trabalho!");
        }
    }
    
}
