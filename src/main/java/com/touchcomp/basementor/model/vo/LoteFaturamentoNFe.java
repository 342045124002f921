/*
 * Maps a billing lot of NFe notes in lote_faturamento_n_fe: the emission period and NFe version it
 * belongs to, its emission date, a sent code, a status code, a receipt number and a message. The
 * NotaFiscalPropria rows are owned through their loteFaturamentoNFe field and follow the lot
 * through every persistence operation. Equality, hashing and toString all use the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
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

@Entity
@Table(name = "lote_faturamento_n_fe")
public class LoteFaturamentoNFe implements Serializable {

    /**
     * Assigned by the database on insert, so it is null for a lot not yet persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_faturamento_n_fe")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * A Short code, like statusLote; its values are chosen by callers and are not checked here.
     */
    private Short enviadoReceita;

    private String motivo;

    /**
     * Each note's loteFaturamentoNFe field owns the foreign key, so a note added here without that
     * field set is saved without its lot. Removing the lot removes its notes through the cascade,
     * while dropping a note from the list does not delete it.
     */
    @OneToMany(mappedBy = "loteFaturamentoNFe", cascade = CascadeType.ALL)
    private List<NotaFiscalPropria> notasFiscais;

    private String numeroReciboLote;

    @ManyToOne
    @JoinColumn(name = "id_periodo_emissao_nfe")
    private PeriodoEmissaoNFe periodoEmissaoNfe;

    private Short statusLote;

    @ManyToOne
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Short getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public List<NotaFiscalPropria> getNotasFiscais() {
        return notasFiscais;
    }

    public void setNotasFiscais(List<NotaFiscalPropria> notasFiscais) {
        this.notasFiscais = notasFiscais;
    }

    public String getNumeroReciboLote() {
        return numeroReciboLote;
    }

    public void setNumeroReciboLote(String numeroReciboLote) {
        this.numeroReciboLote = numeroReciboLote;
    }

    public PeriodoEmissaoNFe getPeriodoEmissaoNfe() {
        return periodoEmissaoNfe;
    }

    public void setPeriodoEmissaoNfe(PeriodoEmissaoNFe periodoEmissaoNfe) {
        this.periodoEmissaoNfe = periodoEmissaoNfe;
    }

    public Short getStatusLote() {
        return statusLote;
    }

    public void setStatusLote(Short statusLote) {
        this.statusLote = statusLote;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    /**
     * Shows the identifier alone through the shared helper's single-placeholder pattern.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * Equal when both are the same instance, or both are saved with the same identifier; an
     * unsaved lot matches nothing else.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteFaturamentoNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteFaturamentoNFe) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the identifier, which shifts when the insert assigns it.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
