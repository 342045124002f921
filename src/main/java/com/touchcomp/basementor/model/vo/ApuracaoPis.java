/*
 * Maps apuracao_pis, which belongs to an ApuracaoPisCofins and owns three lists of child rows:
 * ApuracaoPisM200, ApuracaoPisM350 and ApuracaoPisM400. It also holds a gerarTitulo value and a
 * Titulo reference. Cascading saves and removes the children together with this row, while the
 * reference to ApuracaoPisCofins is a plain foreign key. Equality uses only the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "apuracao_pis")
public class ApuracaoPis implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_pis")
    private Long identificador;

    /**
     * Joins on id_apuracao_pis_cofins. ApuracaoPisCofins also keeps its own id_apuracao_pis
     * column, so linking the two both ways means setting both sides.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_pis_cofins")
    private ApuracaoPisCofins apuracaoPisCofins;

    /**
     * mappedBy makes each child's apuracaoPis field own the foreign key. A child added to this
     * list is stored with a null id_apuracao_pis unless its setApuracaoPis is also called with
     * this instance. CascadeType.ALL then saves, merges and removes the children with this row.
     */
    @OneToMany(mappedBy = "apuracaoPis", cascade = CascadeType.ALL)
    private List<ApuracaoPisM200> apuracaoPisM200;

    @OneToMany(mappedBy = "apuracaoPis", cascade = CascadeType.ALL)
    private List<ApuracaoPisM350> apuracaoPisM350;

    @OneToMany(mappedBy = "apuracaoPis", cascade = CascadeType.ALL)
    private List<ApuracaoPisM400> apuracaoPisM400;

    /**
     * Stored as a Short; this class neither checks nor interprets its value.
     */
    private Short gerarTitulo;

    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoPisCofins(ApuracaoPisCofins apuracaoPisCofins) {
        this.apuracaoPisCofins = apuracaoPisCofins;
    }

    public List<ApuracaoPisM200> getApuracaoPisM200() {
        return apuracaoPisM200;
    }

    public void setApuracaoPisM200(List<ApuracaoPisM200> apuracaoPisM200) {
        this.apuracaoPisM200 = apuracaoPisM200;
    }

    public List<ApuracaoPisM350> getApuracaoPisM350() {
        return apuracaoPisM350;
    }

    public void setApuracaoPisM350(List<ApuracaoPisM350> apuracaoPisM350) {
        this.apuracaoPisM350 = apuracaoPisM350;
    }

    public List<ApuracaoPisM400> getApuracaoPisM400() {
        return apuracaoPisM400;
    }

    public void setApuracaoPisM400(List<ApuracaoPisM400> apuracaoPisM400) {
        this.apuracaoPisM400 = apuracaoPisM400;
    }

    public void setGerarTitulo(Short gerarTitulo) {
        this.gerarTitulo = gerarTitulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Short getGerarTitulo() {
        return gerarTitulo;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoPis) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoPis) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
