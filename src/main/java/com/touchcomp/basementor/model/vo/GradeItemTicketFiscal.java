/*
 * Persists one GradeCor quantity belonging to a TicketFiscal in grade_item_ticket_fiscal. Each row
 * also carries its own CentroEstoque, Empresa, movement day and optional LoteFabricacao. Because
 * these sit on each grade row rather than being read through the ticket, rows can be filtered by
 * company or stock centre directly. movimentacaoFisica and provisao are stored as Short columns
 * whose values this class does not interpret. Equality and hashing rest only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grade_item_ticket_fiscal")
public class GradeItemTicketFiscal implements Serializable {

    /**
     * Assigned by the database on insert, so it is null on new instances.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_ticket_fiscal")
    private Long identificador;

    /**
     * Many-to-one through id_centro_estoque, so many grade rows may reference one CentroEstoque.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * TemporalType.DATE stores only the day, and any time part is not read back.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * A Short wrapper, null until set, so unboxing it earlier throws NullPointerException. The
     * same holds for provisao below.
     */
    private Short movimentacaoFisica;

    private Short provisao;

    /**
     * No default here, unlike GradeItemRequisicao, so quantidade stays null until setQuantidade is
     * called.
     */
    private Double quantidade;

    @ManyToOne
    @JoinColumn(name = "id_ticket_fiscal")
    private TicketFiscal ticketFiscal;

    /**
     * Required because the GradeCor constructor below removes Java's implicit no-arg constructor,
     * and JPA needs one to create instances.
     */
    public GradeItemTicketFiscal() {
    }

    /**
     * Sets only the grade. The ticket, company, stock centre, date, lot, flags and quantity all
     * stay null.
     */
    public GradeItemTicketFiscal(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public void setProvisao(Short provisao) {
        this.provisao = provisao;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public TicketFiscal getTicketFiscal() {
        return ticketFiscal;
    }

    public void setTicketFiscal(TicketFiscal ticketFiscal) {
        this.ticketFiscal = ticketFiscal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own key returns false, so two unsaved rows for the same ticket and grade are
        // unequal.
        if (!(other instanceof GradeItemTicketFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemTicketFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the key contributes: a null key gives 629 and key 8 gives 637 with
        // HashCodeBuilder's 17 and 37.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
