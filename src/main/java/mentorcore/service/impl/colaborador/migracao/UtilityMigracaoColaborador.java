/*
 * Holds no state or behaviour, since the class declares no members.
 */
package mentorcore.service.impl.colaborador.migracao;

public class UtilityMigracaoColaborador {
}
