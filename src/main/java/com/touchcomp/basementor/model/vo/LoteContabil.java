/*
 * Maps one accounting batch in table lote_contabil, which groups Lancamento entries under a
 * company, a result center, a user and a batch date and number. The entries are owned by
 * Lancamento through its loteContabil field and load together with the batch. The balance and the
 * debit and credit totals are not stored columns: they are subqueries over the lancamento table
 * that Hibernate runs each time it loads the batch. Equality and hashing rest only on the
 * database-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Formula;

@Entity
@Table(name = "lote_contabil")
public class LoteContabil implements Serializable {

    /**
     * The database assigns the key on insert (IDENTITY), so the key is null until the batch is
     * persisted, and Hibernate runs the insert at persist time to learn it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_contabil")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_resultado_cont_fin")
    private CentroResultadoContFin centroResultadoContFin;

    /**
     * Kept with time of day, unlike dataLote below, which is a DATE column and drops any hours set
     * on it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataLote;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Integer indicador;

    /**
     * Read with the batch, in the same session, so that each entry points at this very batch: an
     * entry saved in it updates its earlier entries (their date is the batch's) through it.
     */
    @OneToMany(mappedBy = "loteContabil", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @Fetch(FetchMode.SELECT)
    private List<Lancamento> lancamentos = new ArrayList<>();

    private Long numeroLote;

    /**
     * The sums of the batch's saved entries, as the entry screen and the next batch read them
     * after each entry's save: debits (entries with a debit account) less credits (entries with a
     * credit account), in cents. A new batch starts with no values, so it reads as balanced.
     */
    @Formula("(select coalesce(round(sum(case when a.id_plano_conta_deb is not null then a.valor else 0 end"
            + " - case when a.id_plano_conta_cred is not null then a.valor else 0 end) * 100) / 100, 0)"
            + " from lancamento a where a.id_lote_contabil = id_lote_contabil)")
    private Double saldo = 0.0;

    /**
     * Sums valor over this batch's entries that have a credit account; coalesce turns the null sum
     * of a batch with no such entries into 0. Example: credit entries of 40.00 and 60.00 give
     * 100.00.
     */
    @Formula("(select coalesce(sum(a.valor), 0) from lancamento a where a.id_lote_contabil = id_lote_contabil and a.id_plano_conta_cred is not null)")
    private Double totalCreditos = 0.0;

    /**
     * Same subquery over entries with a debit account. An entry carrying both a debit and a credit
     * account counts in both totals, and its two terms cancel out in saldo.
     */
    @Formula("(select coalesce(sum(a.valor), 0) from lancamento a where a.id_lote_contabil = id_lote_contabil and a.id_plano_conta_deb is not null)")
    private Double totalDebitos = 0.0;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLote() {
        return dataLote;
    }

    public void setDataLote(Date dataLote) {
        this.dataLote = dataLote;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setIndicador(Integer indicador) {
        this.indicador = indicador;
    }

    public List<Lancamento> getLancamentos() {
        return lancamentos;
    }

    public void setLancamentos(List<Lancamento> lancamentos) {
        this.lancamentos = lancamentos;
    }

    public Long getNumeroLote() {
        return numeroLote;
    }

    public void setNumeroLote(Long numeroLote) {
        this.numeroLote = numeroLote;
    }

    /**
     * Returns the balance as read at load time. It does not change when entries are added or saved
     * in memory, only when the batch is read again. Example: debit entries of 150.00 and 20.00
     * with a credit entry of 100.00 read as 70.00.
     */
    public Double getSaldo() {
        return saldo;
    }

    /**
     * Changes only the in-memory value, since Hibernate never writes formula properties; the next
     * load recomputes it.
     */
    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public Double getTotalCreditos() {
        return totalCreditos;
    }

    public void setTotalCreditos(Double totalCreditos) {
        this.totalCreditos = totalCreditos;
    }

    public Double getTotalDebitos() {
        return totalDebitos;
    }

    public void setTotalDebitos(Double totalDebitos) {
        this.totalDebitos = totalDebitos;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Equal when both are the same instance, or when both carry the same non-null identifier, so
     * an unsaved batch equals only itself. Reading the other side through its getter lets a
     * Hibernate proxy answer.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteContabil) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteContabil) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the identifier, so the value changes when the insert assigns it; an unsaved
     * batch already held in a hash set stays under its old hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Shows the identifier alone through the shared helper's single-placeholder pattern.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }
}
