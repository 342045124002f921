package mentorcore.tools;

public class DadosPorExtenso {
}
